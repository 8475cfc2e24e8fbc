/*
 * Holds a player node with an x and y position as an immutable value, with equality, hashing and
 * text built from all three fields.
 */
package unnamed;

import com.dorvetor.qyty.data.PlayerNode;

public final class PlayerSpot {
    public final PlayerNode player;
    public final float posX;
    public final float posY;

    public PlayerSpot(PlayerNode playerNode, float x, float y) {
        // Throws on a null player, which lets hashCode call player.hashCode without a check.
        playerNode.getClass();
        this.player = playerNode;
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final String toString() {
        return "PlayerSpot(player=" + player + ", x=" + posX + ", y=" + posY + ")";
    }

    @Override
    public final int hashCode() {
        // Computes ((player * 31) + x) * 31 + y using each field's hash.
        return Float.hashCode(posY) + ((Float.hashCode(posX) + (player.hashCode() * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerSpot)) {
            return false;
        }
        PlayerSpot playerSpot = (PlayerSpot) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, in step with
        // Float.hashCode.
        if (!ObjectUtils.areEqual(player, playerSpot.player) || Float.compare(posX, playerSpot.posX) != 0 || Float.compare(posY, playerSpot.posY) != 0) {
            return false;
        }
        return true;
    }
}
