/*
 * Groups a device model's parameters, technical information and parts into three lists.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class DeviceModelBean(
    val deviceModelParameterList: List<DeviceModelParameterBean>,
    val deviceModelTechnicalInformationList: List<DeviceModelTechnicalInformationBean>,
    val deviceModelPartsList: List<DeviceModelPartsBean>
)
