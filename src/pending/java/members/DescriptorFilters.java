/*
 * Collects the members of a class descriptor that are function descriptors into a new list,
 * keeping iteration order and skipping every other kind of member.
 */
package members;

import descriptors.ClassDescriptor;
import descriptors.FunctionDescriptor;

import java.util.ArrayList;

public abstract class DescriptorFilters {
    public static final ArrayList getFunctions(ClassDescriptor descriptor) {
        Iterable members = (Iterable) descriptor.getMembers();
        ArrayList destination = new ArrayList<>();
        for (Object element : members) {
            if (element instanceof FunctionDescriptor) {
                destination.add(element);
            }
        }
        return destination;
    }
}
