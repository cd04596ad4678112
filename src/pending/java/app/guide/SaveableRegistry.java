/*
 * Combines a ValueRegistryImpl, built from restored values and a callback wrapping the parent
 * provider, with an outer StateHolder, and tracks keys in an open-addressed hash set. Value
 * registration, restoring and the canSave query go to the inner registry, while remove and provide
 * go to the outer holder. provide also runs a disposable effect keyed on the key, and a Disposer
 * of kind 0 removes its payload from the entry set. save first removes every key still in the set
 * from the outer holder and then returns the inner registry's map.
 */
package app.guide;

import app.callbacks.ForwardingCallback;
import app.composables.ComposableLambda;
import app.coroutines.EffectCallback;
import app.functions.Action;
import app.functions.Function1;
import app.hashing.HashSetDefaults;
import app.hashing.OpenHashSet;
import app.saveable.RegistryEntry;
import app.saveable.RegistryLocals;
import app.saveable.StateHolder;
import app.saveable.ValueRegistry;
import app.saveable.ValueRegistryImpl;
import app.slots.ComposeHelpers;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.Composer;
import app.slots.CompositionLocal;

import java.util.Map;

public final class SaveableRegistry implements ValueRegistry, StateHolder {
   public final ValueRegistryImpl valueProvider;
   public final StateHolder registry;
   public final OpenHashSet entries;

   public SaveableRegistry(ValueRegistry parentValueProvider, Map restoredValues, StateHolder onSaveRegistry) {
      ForwardingCallback parentCheck = new ForwardingCallback(parentValueProvider, 9);
      CompositionLocal registryLocal = RegistryLocals.LOCAL_REGISTRY;
      ValueRegistryImpl registryImpl = new ValueRegistryImpl(restoredValues, parentCheck);
      this.valueProvider = registryImpl;
      this.registry = onSaveRegistry;
      int defaultCapacity = HashSetDefaults.CAPACITY;
      this.entries = new OpenHashSet();
   }

   @Override
   public final void remove(Object key) {
      this.registry.remove(key);
   }

   @Override
   public final boolean canSave(Object value) {
      return this.valueProvider.canSave(value);
   }

   @Override
   public final Map save() {
      OpenHashSet entries = this.entries;
      Object[] elements = entries.elements;
      long[] metadata = entries.metadata;
      int lastGroup = metadata.length - 2;
      // Visit every occupied slot of the set, group by group.
      if (lastGroup >= 0) {
         int group = 0;
         while (true) {
            long word = metadata[group];
            // Each metadata long packs eight one-byte slot tags. This test skips a group with no
            // occupied slot. A tag below 128 marks an occupied slot whose element sits at group *
            // 8 + slot.
            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
               // Gives 8 for every group before lastGroup and 7 for lastGroup itself. With
               // lastGroup 1, group 0 makes ~(-1) >>> 31 equal 0, and group 1 makes ~0 >>> 31
               // equal 1.
               int slotCount = 8 - (~(group - lastGroup) >>> 31);
               for (int slot = 0; slot < slotCount; slot++) {
                  if ((0xffL & word) < 128L) {
                     Object element = elements[(group << 3) + slot];
                     this.registry.remove(element);
                  }

                  word >>= 8;
               }

               if (slotCount != 8) {
                  break;
               }
            }

            if (group == lastGroup) {
               break;
            }

            group++;
         }
      }

      return this.valueProvider.save();
   }

   @Override
   public final Object restore(String key) {
      return this.valueProvider.restore(key);
   }

   @Override
   public final RegistryEntry register(String key, Action valueProvider) {
      return this.valueProvider.register(key, valueProvider);
   }

   @Override
   public final void provide(Object key, ComposableLambda content, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startGroup(-697180401);

      this.registry.provide(key, content, composerImpl, (changed & 126));
      // The effect callback is rebuilt only when this registry or the key changes, or when nothing
      // is remembered yet, so recompositions with the same pair reuse it.
      boolean changedInstance = composerImpl.changedInstance(this) | composerImpl.changedInstance(key);
      Object rememberedValue = composerImpl.rememberedValue();
      if ((changedInstance || rememberedValue == ComposerConstants.EMPTY)) {
         rememberedValue = new EffectCallback(this, key, 4);

         composerImpl.updateRememberedValue(rememberedValue);
      }

      ComposeHelpers.disposableEffect(key, (Function1)rememberedValue, composerImpl);

      composerImpl.endGroup(false);
   }
}
