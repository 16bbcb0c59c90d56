// Stand-in for the Citizens API (net.citizensnpcs.api.trait.TraitInfo): a trait class to register, with a name.
package net.citizensnpcs.api.trait;

public final class TraitInfo {

    private final Class<? extends Trait> traitClass;
    private String name;

    private TraitInfo(Class<? extends Trait> traitClass) {
        this.traitClass = traitClass;
    }

    public static TraitInfo create(Class<? extends Trait> traitClass) {
        return new TraitInfo(traitClass);
    }

    public TraitInfo withName(String name) {
        // Unused here; Citizens finds traits by it.
        this.name = name;
        return this;
    }

    public Class<? extends Trait> getTraitClass() {
        return traitClass;
    }
}
