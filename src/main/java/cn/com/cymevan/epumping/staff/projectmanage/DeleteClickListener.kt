package cn.com.cymevan.epumping.staff.projectmanage

/**
 * 确认删除操作 of EChockingDetailsFragment: the same listener as DeleteConfirmClickListener (asks
 * for confirmation, then calls fragment.deleteDispatchList()), under the name the fragment uses.
 */
internal typealias DeleteClickListener = DeleteConfirmClickListener
