package unnamed

typealias NoticeViewModel = ReservationViewModel
