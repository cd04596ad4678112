/*
 * Slot provider built either from a factory function, whose ProviderStorage then serves as its
 * storage, or from an action handed to the base class and paired with the default composer state
 * key. createScope puts that key into the new record only for action-built providers, while
 * getStorage returns the factory's storage or defers to the base class.
 */
package app.slots;

import functions.Action;
import functions.Function1;

public final class ScopedProvider extends ProviderBase {
    // Tells which constructor built this provider and what providerData holds.
    public final int providerType;
    public final Object providerData;


    public ScopedProvider(Function1 factory) {
        super(ProviderKey.DEFAULT_FACTORY);
        this.providerType = 0;
        this.providerData = new ProviderStorage(factory);
    }

    @Override
    public ProviderRecord createScope(Object state) {
        if (this.providerType == 0) {
            // A null state sets the record's third argument to true; factory-built providers pass
            // no state key.
            return new ProviderRecord(this, state, state == null, null, true);
        }
        return new ProviderRecord(this, state, state == null, (ComposerStateKey) this.providerData, true);
    }

    @Override
    public SlotStorage getStorage() {
        if (this.providerType == 0) {
            return (ProviderStorage) this.providerData;
        }
        return super.getStorage();
    }

    public ScopedProvider(Action factory) {
        super(factory);
        this.providerType = 1;
        this.providerData = ComposerStateKey.DEFAULT;
    }

}
