package cn.com.cymevan.epumping.staff.projectmanage

/**
 * 要求开工时间 of EChockingDetailsFragment: the same listener as DatePickerClickListener (each
 * click shows the given date picker), under the name the fragment uses.
 */
internal typealias RequiredStartDateClickListener = DatePickerClickListener
