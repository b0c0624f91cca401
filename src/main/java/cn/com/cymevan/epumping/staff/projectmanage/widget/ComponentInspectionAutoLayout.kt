/*
 * Renders a list of component-inspection beans as stacked, editable blocks inside this
 * LinearLayout and writes user input straight back into those same beans. A caller passes the list
 * to setAdapterData, which stores it in data and rebuilds every child view. Each bean's pageShow
 * picks one of five block kinds from the companion constants: a two-option radio row, a grid of
 * numeric fields, a single text field, a list of eight-field rows, or a list of radio rows. Every
 * input widget gets a listener, attached after its starting value is set, that copies edits into
 * the matching rowDataList slot. The bean objects therefore serve as both the display source and
 * the collected result.
 */
package cn.com.cymevan.epumping.staff.projectmanage.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AutoRowsDataBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComponentInspectionBean

import com.selvenor.inter.TextChangedManager

/**
 * <p>
 * 零部件检测页面 自动布局
 * </p>
 */
class ComponentInspectionAutoLayout : LinearLayout {

    /**
     * Holds the beans currently shown. It is the same list given to setAdapterData, and edits in
     * the blocks change its elements in place. Assigning this property directly does not rebuild
     * the views; only setAdapterData does.
     */
    var data: MutableList<ComponentInspectionBean>? = null

    /**
     * The three constructors cover creation from code and from XML, with or without a style
     * attribute. None of them adds content; the layout stays empty until setAdapterData is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Replaces the shown list and redraws at once. Calling it again with the same list throws away
     * the current widgets and builds fresh ones from the beans' current values.
     */
    fun setAdapterData(data: MutableList<ComponentInspectionBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * 刷新数据
     */
    private fun notifyDataSetChanged() {
        // Each bean appends its block, followed by a one-pixel divider, to this layout in list
        // order. The blocks shown before are removed first.
        removeAllViews()
        // A null or empty list leaves the layout empty after removeAllViews. A bean whose pageShow
        // matches none of the five constants adds nothing, not even a divider.
        if (data != null && !data!!.isEmpty()) {
            //数据不为空
            for (bean in data!!) {
                // The when has no else branch, so only the values 0 to 4 from the companion object
                // produce a block.
                when (bean.pageShow) {
                    // Single radio row. Only the first entry of rowsDataJson is read and written,
                    // so that list must hold at least one entry.
                    VIEW_TYPE_RADIO -> run {
                        //单选类型
                        val view = LayoutInflater.from(context).inflate(radioLayoutId, null)
                        // The layout is inflated with no parent, so the root layout params from
                        // its XML are ignored and WIDTH_AUTO_PARAMS decides the size.
                        addView(view, WIDTH_AUTO_PARAMS)
                        val dividerView = View(context)
                        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                        addView(dividerView, HEIGHT_1_PARAMS)

                        // These lookups search only the newly inflated view. Ids such as
                        // txtPartName repeat in every block, yet each lookup finds this block's
                        // own widget.
                        val txtPartName = view.findViewById<TextView>(R.id.txtPartName)
                        val rdg = view.findViewById<RadioGroup>(R.id.rdg)
                        val rdoValue0 = view.findViewById<RadioButton>(R.id.rdoValue0)
                        val rdoValue1 = view.findViewById<RadioButton>(R.id.rdoValue1)

                        txtPartName.text = bean.title
                        // With no column names, both buttons keep the text from the layout. With
                        // exactly one name, only the first button is relabelled.
                        if (!bean.colsName.isEmpty()) {
                            rdoValue0.text = bean.colsName[0]
                        }
                        if (!bean.colsName.isEmpty() && bean.colsName.size > 1) {
                            rdoValue1.text = bean.colsName[1]
                        }

                        // Restores the saved choice from the strings "true". If both values are
                        // "true", the RadioGroup keeps only the button checked last, so rdoValue1
                        // wins. If neither is "true", no button is checked.
                        if (bean.rowsDataJson[0].rowDataList.value0 == "true") {
                            rdoValue0.isChecked = true
                        }
                        if (bean.rowsDataJson[0].rowDataList.value1 == "true") {
                            rdoValue1.isChecked = true
                        }

                        // The listener is attached after the saved state is restored, so restoring
                        // does not trigger a write. Each tap stores a complementary pair of
                        // strings, so exactly one of value0 and value1 reads "true" afterwards.
                        rdg.setOnCheckedChangeListener { _, checkedId ->
                            when (checkedId) {
                                R.id.rdoValue0 -> {
                                    bean.rowsDataJson[0].rowDataList.value0 = "true"
                                    bean.rowsDataJson[0].rowDataList.value1 = "false"
                                }
                                R.id.rdoValue1 -> {
                                    bean.rowsDataJson[0].rowDataList.value0 = "false"
                                    bean.rowsDataJson[0].rowDataList.value1 = "true"
                                }
                            }
                        }
                    }
                    // Grid block. The header cells go into attributeRowLayout, and one row per
                    // rowsDataJson entry goes into formLayout.
                    VIEW_TYPE_FORM -> run {
                        //表格类型
                        val view = LayoutInflater.from(context).inflate(formLayoutId, null)
                        addView(view, WIDTH_AUTO_PARAMS)

                        val dividerView = View(context)
                        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                        addView(dividerView, HEIGHT_1_PARAMS)

                        val formLayout = view.findViewById<LinearLayout>(R.id.formLayout)
                        val txtPartName = view.findViewById<TextView>(R.id.txtPartName)
                        val attributeRowLayout = view.findViewById<LinearLayout>(R.id.attributeRowLayout)

                        txtPartName.text = bean.title

                        // With no column names, one untitled header cell is added here, matched by
                        // one value0 field per row at the check below. The column count is
                        // therefore the size of colsName, or 1 when it is empty.
                        if (bean.colsName.isEmpty()) {
                            //列标题不存在 重新创建
                            val txtColTitle = TextView(context)
                            txtColTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                            txtColTitle.textSize = 16f
                            txtColTitle.gravity = Gravity.CENTER
                            attributeRowLayout.addView(txtColTitle, WIDTH_WEIGHT_PARAMS)
                        }
                        // Each header cell takes WIDTH_WEIGHT_PARAMS, so all header cells split
                        // the row width equally.
                        for (colName in bean.colsName) {
                            //列标题
                            val txtColTitle = TextView(context)
                            txtColTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                            txtColTitle.textSize = 16f
                            txtColTitle.gravity = Gravity.CENTER

                            txtColTitle.text = colName

                            attributeRowLayout.addView(txtColTitle, WIDTH_WEIGHT_PARAMS)
                        }
                        // An empty rowsDataJson leaves only the header and the title.
                        for (rowsData in bean.rowsDataJson) {
                            //行
                            val rowLayout = LinearLayout(context)
                            rowLayout.orientation = LinearLayout.HORIZONTAL
                            // setPadding takes pixels, so this spacing does not scale with screen
                            // density.
                            rowLayout.setPadding(0, 10, 0, 10)

                            val txtRowTitle = TextView(context)
                            txtRowTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                            txtRowTitle.textSize = 16f
                            txtRowTitle.gravity = Gravity.CENTER

                            txtRowTitle.text = rowsData.title

                            // The row title takes one weighted share like every field. With three
                            // column names, a row has four cells, each a quarter of the row width.
                            rowLayout.addView(txtRowTitle, WIDTH_WEIGHT_PARAMS)


                            if (bean.colsName.isEmpty()) {
                                //列标题不存在 重新创建
                                val txtColEdit = EditText(context)
                                // The keyboard is limited to digits and a decimal point, but the
                                // value is still stored as the raw text string, and an empty field
                                // stores an empty string.
                                txtColEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                txtColEdit.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                                txtColEdit.textSize = 18f
                                txtColEdit.gravity = Gravity.CENTER
                                txtColEdit.setText(rowsData.rowDataList.value0)
                                // The listener is added after setText so the initial fill does not
                                // write back. After each edit it copies the field's whole current
                                // text into value0.
                                txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                    override fun afterTextChanged(s: Editable) {
                                        rowsData.rowDataList.value0 = txtColEdit.text.toString()
                                    }
                                })
                                rowLayout.addView(txtColEdit, WIDTH_WEIGHT_PARAMS)
                            }
                            // Column index j is bound to valueJ for j from 0 to 9. For example,
                            // the third column name (j = 2) edits value2. Any index of 10 or more
                            // gets a field with no starting text and no listener, so its input is
                            // not stored.
                            for (j in bean.colsName.indices) {
                                //列
                                val txtColEdit = EditText(context)
                                txtColEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                txtColEdit.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                                txtColEdit.textSize = 18f
                                txtColEdit.gravity = Gravity.CENTER
                                when (j) {
                                    0 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value0)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value0 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    1 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value1)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value1 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    2 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value2)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value2 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    3 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value3)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value3 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    4 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value4)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value4 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    5 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value5)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value5 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    6 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value6)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value6 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    7 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value7)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value7 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    8 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value8)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value8 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                    9 -> {
                                        txtColEdit.setText(rowsData.rowDataList.value9)
                                        txtColEdit.addTextChangedListener(object : TextChangedManager() {
                                            override fun afterTextChanged(s: Editable) {
                                                rowsData.rowDataList.value9 = txtColEdit.text.toString()
                                            }
                                        })
                                    }
                                }

                                // Every column adds a field, whether or not it is bound, so the
                                // data cells stay aligned with the header cells.
                                rowLayout.addView(txtColEdit, WIDTH_WEIGHT_PARAMS)
                            }

                            // Rows are appended in rowsDataJson order beneath the header.
                            formLayout.addView(rowLayout, WIDTH_AUTO_PARAMS)
                        }
                    }
                    // Single text field block. Like the radio block, it reads and writes only
                    // rowsDataJson[0], which must exist.
                    VIEW_TYPE_TEXT -> run {
                        //文本类型
                        val view = LayoutInflater.from(context).inflate(textLayoutId, null)
                        addView(view, WIDTH_AUTO_PARAMS)

                        val dividerView = View(context)
                        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                        addView(dividerView, HEIGHT_1_PARAMS)

                        val txtPartName = view.findViewById<TextView>(R.id.txtPartName)
                        val etxtPartValue = view.findViewById<EditText>(R.id.etxtPartValue)

                        txtPartName.text = bean.title
                        // The value is set before the listener is attached, so the starting text
                        // does not write back. After that, each edit replaces value0 with the full
                        // field text.
                        etxtPartValue.setText(bean.rowsDataJson[0].rowDataList.value0)
                        etxtPartValue.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                bean.rowsDataJson[0].rowDataList.value0 = etxtPartValue.text.toString()
                            }
                        })
                    }
                    // A plain vertical container groups all of this bean's rows, so the one
                    // divider falls after the whole group rather than after each row.
                    VIEW_TYPE_FORM_LIST -> run {
                        //列式列表
                        val linearLayout = LinearLayout(context)
                        linearLayout.orientation = LinearLayout.VERTICAL
                        addView(linearLayout, WIDTH_AUTO_PARAMS)

                        val dividerView = View(context)
                        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                        addView(dividerView, HEIGHT_1_PARAMS)


                        // Each row inflates its own cell and adds it to the container. An empty
                        // rowsDataJson leaves an empty container followed by the divider.
                        for (rowsBean in bean.rowsDataJson) {
                            val listLayoutView = LayoutInflater.from(context).inflate(R.layout.cell_form_list, null)
                            linearLayout.addView(listLayoutView, WIDTH_AUTO_PARAMS)
                            val txtPartName = listLayoutView.findViewById<TextView>(R.id.txtPartName)
                            val txtColumnName = listLayoutView.findViewById<TextView>(R.id.txtColumnName)
                            val etxtValue0 = listLayoutView.findViewById<EditText>(R.id.etxtValue0)
                            val etxtValue1 = listLayoutView.findViewById<EditText>(R.id.etxtValue1)
                            val etxtValue2 = listLayoutView.findViewById<EditText>(R.id.etxtValue2)
                            val etxtValue3 = listLayoutView.findViewById<EditText>(R.id.etxtValue3)
                            val etxtValue4 = listLayoutView.findViewById<EditText>(R.id.etxtValue4)
                            val etxtValue5 = listLayoutView.findViewById<EditText>(R.id.etxtValue5)
                            val etxtValue6 = listLayoutView.findViewById<EditText>(R.id.etxtValue6)
                            val etxtValue7 = listLayoutView.findViewById<EditText>(R.id.etxtValue7)

                            // Every cell repeats the bean title, and txtColumnName shows the row's
                            // own title.
                            txtPartName.text = bean.title
                            txtColumnName.text = rowsBean.title

                            // The eight fields are bound to value0 through value7 in the same way:
                            // text first, then a listener that copies edits back. value8 and
                            // value9 are not shown or edited by this block.
                            etxtValue0.setText(rowsBean.rowDataList.value0)
                            etxtValue0.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowsBean.rowDataList.value0 = etxtValue0.text.toString()
                                }
                            })
                            etxtValue1.setText(rowsBean.rowDataList.value1)
                            etxtValue1.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowsBean.rowDataList.value1 = etxtValue1.text.toString()
                                }
                            })
                            etxtValue2.setText(rowsBean.rowDataList.value2)
                            etxtValue2.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowsBean.rowDataList.value2 = etxtValue2.text.toString()
                                }
                            })
                            etxtValue3.setText(rowsBean.rowDataList.value3)
                            etxtValue3.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowsBean.rowDataList.value3 = etxtValue3.text.toString()
                                }
                            })
                            etxtValue4.setText(rowsBean.rowDataList.value4)
                            etxtValue4.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowsBean.rowDataList.value4 = etxtValue4.text.toString()
                                }
                            })
                            etxtValue5.setText(rowsBean.rowDataList.value5)
                            etxtValue5.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowsBean.rowDataList.value5 = etxtValue5.text.toString()
                                }
                            })
                            etxtValue6.setText(rowsBean.rowDataList.value6)
                            etxtValue6.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowsBean.rowDataList.value6 = etxtValue6.text.toString()
                                }
                            })
                            etxtValue7.setText(rowsBean.rowDataList.value7)
                            etxtValue7.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowsBean.rowDataList.value7 = etxtValue7.text.toString()
                                }
                            })
                        }
                    }
                    // Radio list block. One outer layout holds the bean title, and its
                    // radioListLayout receives one radio row per rowsDataJson entry.
                    VIEW_TYPE_RADIO_LIST -> run {
                        //单选列表
                        val listLayoutView = LayoutInflater.from(context).inflate(radioListLayoutId, null)
                        addView(listLayoutView, WIDTH_AUTO_PARAMS)

                        val dividerView = View(context)
                        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                        addView(dividerView, HEIGHT_1_PARAMS)

                        val radioListLayout = listLayoutView.findViewById<LinearLayout>(R.id.radioListLayout)
                        val txtPartName = listLayoutView.findViewById<TextView>(R.id.txtPartName)
                        txtPartName.text = bean.title

                        // Each row reuses the single-radio layout. The button labels come from the
                        // bean's shared colsName, so every row offers the same two choices.
                        bean.rowsDataJson.forEach { rowsBean ->
                            val listView = LayoutInflater.from(context).inflate(radioLayoutId, null)
                            radioListLayout.addView(listView, WIDTH_AUTO_PARAMS)

                            // This local txtPartName belongs to the row's view and shadows the
                            // outer one. It shows the row title, while the outer one shows the
                            // bean title.
                            val txtPartName = listView.findViewById<TextView>(R.id.txtPartName)
                            val rdg = listView.findViewById<RadioGroup>(R.id.rdg)
                            val rdoValue0 = listView.findViewById<RadioButton>(R.id.rdoValue0)
                            val rdoValue1 = listView.findViewById<RadioButton>(R.id.rdoValue1)

                            txtPartName.text = rowsBean.title
                            if (!bean.colsName.isEmpty()) {
                                rdoValue0.text = bean.colsName[0]
                            }
                            if (!bean.colsName.isEmpty() && bean.colsName.size > 1) {
                                rdoValue1.text = bean.colsName[1]
                            }

                            // Restoring follows the single radio rule: if both values are "true",
                            // the second button ends up checked.
                            if (rowsBean.rowDataList.value0 == "true") {
                                rdoValue0.isChecked = true
                            }
                            if (rowsBean.rowDataList.value1 == "true") {
                                rdoValue1.isChecked = true
                            }

                            // Each row's listener captures its own rowsBean, so a choice in one
                            // row never changes another row's values.
                            rdg.setOnCheckedChangeListener { _, checkedId ->
                                when (checkedId) {
                                    R.id.rdoValue0 -> {
                                        rowsBean.rowDataList.value0 = "true"
                                        rowsBean.rowDataList.value1 = "false"
                                    }
                                    R.id.rdoValue1 -> {
                                        rowsBean.rowDataList.value0 = "false"
                                        rowsBean.rowDataList.value1 = "true"
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Uses reflection to return the names from getDeclaredFields. These are only the fields
     * declared by the object's own class, not inherited ones, in the order reflection reports
     * them. Each name is also logged under the tag FiledTAG.
     */
    private fun getFiledName(o: Any): Array<String?> {
        //通过反射取得实体的属性名
        //得到类对象
        val clazz = o.javaClass as Class<*>
        //得到所有属性
        val fields = clazz.declaredFields
        // The array has one slot per field and the loop fills every slot. The nullable element
        // type therefore never leaves a null in the result.
        val fieldNames = arrayOfNulls<String>(fields.size)
        for (i in fields.indices) {
            val field = fields[i]
            fieldNames[i] = field.name
            Log.i("FiledTAG", fields[i].name)
        }
        return fieldNames
    }

    /**
     * Builds a getter name by upper-casing the first letter and adding "get": "value0" becomes
     * "getValue0". It then invokes that getter with no arguments. getMethod finds only public
     * methods. Any failure, including a missing getter or an empty fieldName (the substring call
     * then throws), is swallowed and gives null, just as a getter returning null would.
     */
    private fun getFieldValueByName(fieldName: String, o: Any): Any? {
        try {
            // toUpperCase uses the default locale, so the derived getter name can differ on
            // devices with locale-specific casing rules.
            val firstLetter = fieldName.substring(0, 1).toUpperCase()
            val getter = "get" + firstLetter + fieldName.substring(1)
            val method = o.javaClass.getMethod(getter)
            return method.invoke(o)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * The five VIEW_TYPE values are compared with each bean's pageShow to pick its block kind.
     */
    companion object {

        /**************** 零部件检测 ****************/
        /**
         * 布尔数组类（单选）
         */
        const val VIEW_TYPE_RADIO = 0
        /**
         * 表格类
         */
        const val VIEW_TYPE_FORM = 1
        /**
         * 文本类
         */
        const val VIEW_TYPE_TEXT = 2
        /**
         * 列式列表
         */
        const val VIEW_TYPE_FORM_LIST = 3
        /**
         * 单选列表
         */
        const val VIEW_TYPE_RADIO_LIST = 4

        /**
         * These are the layout resources inflated for the block kinds and their inner rows.
         */
        const val formLayoutId = R.layout.cell_parts_detection_form
        const val formListLayoutId = R.layout.cell_parts_detection_form_list
        const val radioLayoutId = R.layout.cell_parts_detection_radio
        const val radioListLayoutId = R.layout.cell_parts_detection_radio_list
        const val textLayoutId = R.layout.cell_parts_detection_text


        /**
         * Each params object is a single shared instance passed to many views, so changing one at
         * runtime would affect every view using it. WIDTH_WEIGHT_PARAMS uses zero width with
         * weight 1 so that sibling cells share a row equally, and HEIGHT_1_PARAMS gives the
         * one-pixel dividers.
         */
        val WIDTH_WEIGHT_PARAMS = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        val WIDTH_AUTO_PARAMS = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val HEIGHT_1_PARAMS = LayoutParams(LayoutParams.MATCH_PARENT, 1)
    }
}
