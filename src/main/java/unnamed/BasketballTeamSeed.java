/*
 * Immutable value holding a team's id, name, logo and seed, with equality, hashing and text form
 * all built from those four fields.
 */
package unnamed;

public final class BasketballTeamSeed {
    public final int id;
    public final String name;
    public final String logo;
    public final int seed;

    /**
     * Argument order differs from field order: seed comes second, before name and logo, so
     * positional callers must pass it there.
     */
    public BasketballTeamSeed(int id, int seed, String name, String logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.seed = seed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BasketballTeamSeed) {
                BasketballTeamSeed basketballTeamSeed = (BasketballTeamSeed) obj;
                // Name and logo are dereferenced directly on this side, so both are expected to be
                // non-null.
                if (this.id == basketballTeamSeed.id && this.name.equals(basketballTeamSeed.name) && this.logo.equals(basketballTeamSeed.logo) && this.seed == basketballTeamSeed.seed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains id, name and logo through two calls to the shared string-hash helper with
        // multiplier 31, then adds the seed's hash. It uses the same four fields as equals, so
        // equal objects hash alike.
        return Integer.hashCode(this.seed) + AppUtils.combineStringHash(AppUtils.combineStringHash(Integer.hashCode(this.id) * 31, 31, this.name), 31, this.logo);
    }

    @Override
    public final String toString() {
        // The builder starts from the id, the name and the labels passed here; logo and seed
        // follow, and a closing parenthesis ends the text.
        StringBuilder withInt = AppUtils.newBuilderWithInt(this.id, "BasketballTeamSeed(id=", ", name=", this.name, ", logo=");
        withInt.append(this.logo);
        withInt.append(", seed=");
        withInt.append(this.seed);
        withInt.append(")");
        return withInt.toString();
    }
}
