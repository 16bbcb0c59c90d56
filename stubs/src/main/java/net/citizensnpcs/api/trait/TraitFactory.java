// Stand-in for the Citizens API (net.citizensnpcs.api.trait.TraitFactory): the registered trait classes; makes instances of them.
package net.citizensnpcs.api.trait;

import java.util.LinkedHashSet;
import java.util.Set;

import net.citizensnpcs.trait.LookClose;

public class TraitFactory {

    private final Set<Class<? extends Trait>> registered = new LinkedHashSet<Class<? extends Trait>>();

    /** Citizens' own traits are registered from the start. */
    public TraitFactory() {
        // Only LookClose is built in; Citizens registers many more.
        registered.add(LookClose.class);
    }

    public void registerTrait(TraitInfo info) {
        registered.add(info.getTraitClass());
    }

    public void deregisterTrait(TraitInfo info) {
        registered.remove(info.getTraitClass());
    }

    /** A new instance when the class is registered, else null. */
    public <T extends Trait> T getTrait(Class<T> clazz) {
        if (!registered.contains(clazz)) {
            return null;
        }
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create trait " + clazz.getName(), e);
        }
    }
}
