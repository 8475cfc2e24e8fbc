/*
 * Another name for TeamRepository; both names denote one class.
 */
package unnamed

typealias SportsDataViewModel = TeamRepository
