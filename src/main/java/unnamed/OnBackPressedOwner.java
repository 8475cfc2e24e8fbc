/*
 * Contract for owners that expose a back-pressed dispatcher through a getter.
 */
package unnamed;

public interface OnBackPressedOwner extends vk0 {
    BackPressedDispatcher getOnBackPressedDispatcher();
}
