/*
 * Three tab kinds, declared in this order: Overview, Squad, Matches.
 */
package unnamed;

public enum  TabType {

    Overview,

    Squad,

    Matches

}
