/*
 * Declares a concrete subclass of CornerTreatmentHolder that adds no members.
 */
package unnamed;

public class ef2 extends CornerTreatmentHolder {
}
