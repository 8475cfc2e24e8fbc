/*
 * Lets code refer to SportsNicknameViewModel as UserProfileViewModel.
 */
package unnamed

typealias UserProfileViewModel = SportsNicknameViewModel
