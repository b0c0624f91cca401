/*
 * Builds an inspection form out of a list of ComponentInspectionBean records and writes user edits
 * straight back into those same records. setAdapterData stores the list and calls
 * notifyDataSetChanged, which clears every child and then picks a section style for each bean from
 * its pageShow code. The five styles are a two-option radio pair, a grid of numeric inputs, a
 * single text field, a list of eight-input rows, and a list of radio pairs, and each section is
 * followed by a one-pixel grey divider. Every input gets its starting value from the bean's
 * rowDataList before its listener is attached, so only later user changes are copied back. Two
 * private reflection helpers read the declared field names and the getter values of an arbitrary
 * object.
 */
package cn.com.cymevan.epumping.staff.projectmanage.widget

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComponentInspectionBean

import com.selvenor.inter.TextChangedManager

/**
 * A LinearLayout whose children all come from data. Any child added by XML or by callers is
 * removed on the next rebuild.
 */
class ComponentInspectionAutoAfterLayout : LinearLayout {

    /**
     * Holds the beans the widgets edit in place. Assigning this property directly does not rebuild
     * the views; only setAdapterData does. The listeners keep references to these same bean
     * objects, so after editing, the caller reads the results from the list it passed in.
     */
    var data: List<ComponentInspectionBean>? = null

    /**
     * Standard view constructors for creation from code and from XML. Nothing is drawn until
     * setAdapterData supplies a list.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Replaces the list and rebuilds every child at once. Nothing observes the list, so after
     * changing its contents elsewhere, call this again to show them.
     */
    fun setAdapterData(data: List<ComponentInspectionBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Each call throws away all earlier widgets together with their listeners and creates new
     * ones. Values already stored in the beans survive, but view-only state such as focus or
     * cursor position does not.
     */
    private fun notifyDataSetChanged() {
        // The views shown before are removed first, and a null or empty list leaves the layout
        // empty.
        removeAllViews()
        if (this.data == null || this.data!!.isEmpty()) {
            return
        }

        // Sections appear in list order. A bean whose pageShow matches none of the five constants
        // adds nothing, not even a divider, because the when has no else branch.
        this.data!!.forEach { bean ->

            when (bean.pageShow) {
                // Radio section: one title and two options, reading and writing only the first row
                // of rowsDataJson. That list must hold at least one entry, or the indexing below
                // throws.
                VIEW_TYPE_RADIO -> {

                    // Inflating with a null parent drops the root's XML layout params, which is
                    // why addView supplies WIDTH_AUTO_PARAMS explicitly.
                    var itemView = LayoutInflater.from(context).inflate(radioLayoutId, null)
                    addView(itemView, WIDTH_AUTO_PARAMS)

                    // Divider added after the section; it spans the full width and is one pixel
                    // tall.
                    val line = View(context)
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                    addView(line, HEIGHT_1_PARAMS)

                    val txtPartName = itemView.findViewById(R.id.txtPartName) as TextView
                    val rdg = itemView.findViewById(R.id.rdg) as RadioGroup
                    val rdoValue0 = itemView.findViewById(R.id.rdoValue0) as RadioButton
                    val rdoValue1 = itemView.findViewById(R.id.rdoValue1) as RadioButton

                    txtPartName.text = bean.title
                    // Labels come from the first two colsName entries. With one name, only the
                    // first button is relabelled; with none, both keep the labels from the layout.
                    if (bean.colsName.isNotEmpty())
                        rdoValue0.text = bean.colsName[0]
                    if (bean.colsName.isNotEmpty() && bean.colsName.size > 1)
                        rdoValue1.text = bean.colsName[1]

                    // Saved state is the string "true" in value0 or value1. Any other string
                    // leaves that button unchecked.
                    if (bean.rowsDataJson[0].rowDataList.value0 == "true")
                        rdoValue0.isChecked = true

                    if (bean.rowsDataJson[0].rowDataList.value1 == "true")
                        rdoValue1.isChecked = true

                    // Attached after the initial checks, so restoring the saved state does not
                    // write back. Each user choice stores the pair as opposites; for example,
                    // picking rdoValue1 sets value0 to "false" and value1 to "true". Any other
                    // checked id changes nothing.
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
                // Grid section: a header of column names, then one row per row bean holding a name
                // cell and one decimal-number input per column. With colsName ["A","B"], each row
                // splits its width into three equal parts: the name, the input for A and the input
                // for B.
                VIEW_TYPE_FORM -> {
                    var itemView = LayoutInflater.from(context).inflate(formLayoutId, null)
                    addView(itemView, WIDTH_AUTO_PARAMS)

                    val line = View(context)
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                    addView(line, HEIGHT_1_PARAMS)

                    // formLayout receives the data rows and attributeRowLayout receives the header
                    // cells; both must exist in cell_parts_detection_form or the casts throw.
                    val formLayout = itemView.findViewById(R.id.formLayout) as LinearLayout
                    val txtPartName = itemView.findViewById(R.id.txtPartName) as TextView
                    val attributeRowLayout = itemView.findViewById(R.id.attributeRowLayout) as LinearLayout

                    txtPartName.text = bean.title

                    // With no column names, a single blank header cell is added. It matches the
                    // single input each row gets below.
                    if (bean.colsName.isEmpty()) {
                        val attrName = TextView(context)
                        attrName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                        attrName.textSize = 16f
                        attrName.gravity = Gravity.CENTER
                        attributeRowLayout.addView(attrName, WIDTH_WEIGHT_PARAMS)
                    }

                    // One centred header cell per column name, in colsName order, so header
                    // position i lines up with input column i.
                    bean.colsName.forEach { attribute ->
                        val attrName = TextView(context)
                        attrName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                        attrName.textSize = 16f
                        attrName.gravity = Gravity.CENTER
                        attrName.text = attribute
                        attributeRowLayout.addView(attrName, WIDTH_WEIGHT_PARAMS)
                    }

                    // Rows are built in code rather than inflated. An empty rowsDataJson leaves
                    // only the header.
                    bean.rowsDataJson.forEach { rowBean ->
                        val itemLayout = LinearLayout(context)
                        itemLayout.orientation = LinearLayout.HORIZONTAL
                        // setPadding takes pixels, so this vertical spacing varies with screen
                        // density.
                        itemLayout.setPadding(0, 10, 0, 10)

                        val nameText = TextView(context)
                        nameText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                        nameText.textSize = 16f
                        nameText.gravity = Gravity.CENTER
                        nameText.text = rowBean.title
                        itemLayout.addView(nameText, WIDTH_WEIGHT_PARAMS)

                        // With no columns, each row still gets one input, bound to value0 and
                        // without a hint, so the grid collects one value per row.
                        if (bean.colsName.isEmpty()) {
                            val editText0 = EditText(context)
                            // Asks the soft keyboard for digits and a decimal point. This limits
                            // the characters typed, not the numeric range, and the value is stored
                            // as text.
                            editText0.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            editText0.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                            editText0.textSize = 18f
                            editText0.gravity = Gravity.CENTER
                            editText0.setText(rowBean.rowDataList.value0)
                            editText0.addTextChangedListener(object : TextChangedManager() {
                                override fun afterTextChanged(s: Editable) {
                                    rowBean.rowDataList.value0 = editText0.text.toString()
                                }
                            })

                            itemLayout.addView(editText0, WIDTH_WEIGHT_PARAMS)
                        }

                        // Column index i picks which value/tValue pair of rowDataList the input
                        // shows, uses as a hint and writes. Only indices 0 through 9 have a
                        // branch, so a column at index 10 or higher gets an input with no text,
                        // hint or listener.
                        for (i in 0 until bean.colsName.size) {
                            val editText = EditText(context)
                            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            editText.setTextColor(ContextCompat.getColor(context, R.color.black))
                            // The tValue field becomes light-grey placeholder text, shown only
                            // while the input is empty.
                            editText.setHintTextColor(Color.parseColor("#CECECE"))
                            editText.textSize = 18f
                            editText.gravity = Gravity.CENTER

                            // Each branch attaches its own listener, which captures this editText
                            // and rowBean, so every cell writes only its own field.
                            when (i) {
                                0 -> {
                                    editText.setText(rowBean.rowDataList.value0)
                                    editText.hint = rowBean.rowDataList.tValue0
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value0 = editText.text.toString()
                                        }
                                    })
                                }
                                1 -> {
                                    editText.setText(rowBean.rowDataList.value1)
                                    editText.hint = rowBean.rowDataList.tValue1
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value1 = editText.text.toString()
                                        }
                                    })
                                }
                                2 -> {
                                    editText.setText(rowBean.rowDataList.value2)
                                    editText.hint = rowBean.rowDataList.tValue2
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value2 = editText.text.toString()
                                        }
                                    })
                                }
                                3 -> {
                                    editText.setText(rowBean.rowDataList.value3)
                                    editText.hint = rowBean.rowDataList.tValue3
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value3 = editText.text.toString()
                                        }
                                    })
                                }
                                4 -> {
                                    editText.setText(rowBean.rowDataList.value4)
                                    editText.hint = rowBean.rowDataList.tValue4
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value4 = editText.text.toString()
                                        }
                                    })
                                }
                                5 -> {
                                    editText.setText(rowBean.rowDataList.value5)
                                    editText.hint = rowBean.rowDataList.tValue5
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value5 = editText.text.toString()
                                        }
                                    })
                                }
                                6 -> {
                                    editText.setText(rowBean.rowDataList.value6)
                                    editText.hint = rowBean.rowDataList.tValue6
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value6 = editText.text.toString()
                                        }
                                    })
                                }
                                7 -> {
                                    editText.setText(rowBean.rowDataList.value7)
                                    editText.hint = rowBean.rowDataList.tValue7
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value7 = editText.text.toString()
                                        }
                                    })
                                }
                                8 -> {
                                    editText.setText(rowBean.rowDataList.value8)
                                    editText.hint = rowBean.rowDataList.tValue8
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value8 = editText.text.toString()
                                        }
                                    })
                                }
                                9 -> {
                                    editText.setText(rowBean.rowDataList.value9)
                                    editText.hint = rowBean.rowDataList.tValue9
                                    editText.addTextChangedListener(object : TextChangedManager() {
                                        override fun afterTextChanged(s: Editable) {
                                            rowBean.rowDataList.value9 = editText.text.toString()
                                        }
                                    })
                                }
                            }

                            // Added for every index, including those with no branch, which keeps
                            // the input columns aligned with the header cells.
                            itemLayout.addView(editText, WIDTH_WEIGHT_PARAMS)

                        }

                        // The row goes into formLayout inside the inflated section, not into this
                        // layout.
                        formLayout.addView(itemLayout, WIDTH_AUTO_PARAMS)
                    }
                }

                // Text section: one free-text field bound to value0 of the first row. As with the
                // radio section, rowsDataJson must not be empty.
                VIEW_TYPE_TEXT -> {

                    var itemView = LayoutInflater.from(context).inflate(textLayoutId, null)
                    addView(itemView, WIDTH_AUTO_PARAMS)

                    val line = View(context)
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                    addView(line, HEIGHT_1_PARAMS)

                    val txtPartName = itemView.findViewById(R.id.txtPartName) as TextView
                    val etxtPartValue = itemView.findViewById(R.id.etxtPartValue) as EditText

                    txtPartName.text = bean.title
                    // Prefill happens before the listener exists, so loading the saved value does
                    // not trigger a write-back.
                    etxtPartValue.setText(bean.rowsDataJson[0].rowDataList.value0)
                    // On every change, value0 is replaced with the whole current text, not merged
                    // with it.
                    etxtPartValue.addTextChangedListener(object : TextChangedManager() {
                        override fun afterTextChanged(s: Editable) {
                            bean.rowsDataJson[0].rowDataList.value0 = etxtPartValue.text.toString()
                        }
                    })
                }

                // List section: a vertical container built in code. It holds one inflated row per
                // row bean, and each row repeats bean.title, shows the row's own title and has
                // eight inputs bound to value0 through value7.
                VIEW_TYPE_FORM_LIST -> {

                    // The divider is added to this layout right after the container, so later rows
                    // fill the container while the divider stays below them.
                    val layout = LinearLayout(context)
                    layout.orientation = LinearLayout.VERTICAL

                    addView(layout, WIDTH_AUTO_PARAMS)
                    val line = View(context)
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                    addView(line, HEIGHT_1_PARAMS)

                    // An empty rowsDataJson produces an empty container plus its divider. This
                    // section never indexes the list directly, so nothing throws.
                    bean.rowsDataJson.forEach { rowBean ->

                        var itemView = LayoutInflater.from(context).inflate(R.layout.cell_form_list_after, null)
                        layout.addView(itemView, WIDTH_AUTO_PARAMS)

                        val txtPartName = itemView.findViewById(R.id.txtPartName) as TextView
                        val txtColumnName = itemView.findViewById(R.id.txtColumnName) as TextView
                        // The ids etxtValue0 to etxtValue7 must all exist in cell_form_list_after.
                        // A missing id makes findViewById return null, and the cast then throws.
                        val etxtValue0 = itemView.findViewById(R.id.etxtValue0) as EditText
                        val etxtValue1 = itemView.findViewById(R.id.etxtValue1) as EditText
                        val etxtValue2 = itemView.findViewById(R.id.etxtValue2) as EditText
                        val etxtValue3 = itemView.findViewById(R.id.etxtValue3) as EditText
                        val etxtValue4 = itemView.findViewById(R.id.etxtValue4) as EditText
                        val etxtValue5 = itemView.findViewById(R.id.etxtValue5) as EditText
                        val etxtValue6 = itemView.findViewById(R.id.etxtValue6) as EditText
                        val etxtValue7 = itemView.findViewById(R.id.etxtValue7) as EditText

                        txtPartName.text = bean.title
                        txtColumnName.text = rowBean.title


                        // The prefill comes before the listener is attached, so loading the saved
                        // value does not write back.
                        etxtValue0.setText(rowBean.rowDataList.value0)
                        etxtValue0.hint = rowBean.rowDataList.tValue0
                        // The cursor starts hidden even when a saved value is prefilled. The
                        // listener shows it once the field holds text and hides it again when the
                        // field is cleared; typing "3" shows it, and deleting back to nothing
                        // hides it.
                        etxtValue0.isCursorVisible = false
                        etxtValue0.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                rowBean.rowDataList.value0 = etxtValue0.text.toString()
                                if (etxtValue0.text.toString() == "") {
                                    etxtValue0.isCursorVisible = false
                                } else {
                                    etxtValue0.isCursorVisible = true
                                }
                            }
                        })


                        // Inputs 1 to 7 follow the same pattern without cursor handling: prefill
                        // from the value field, placeholder from the matching tValue field, and
                        // write-back of the full text on each change.
                        etxtValue1.setText(rowBean.rowDataList.value1)
                        etxtValue1.hint = rowBean.rowDataList.tValue1
                        etxtValue1.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                rowBean.rowDataList.value1 = etxtValue1.text.toString()
                            }
                        })


                        etxtValue2.setText(rowBean.rowDataList.value2)
                        etxtValue2.hint = rowBean.rowDataList.tValue2
                        etxtValue2.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                rowBean.rowDataList.value2 = etxtValue2.text.toString()
                            }
                        })


                        etxtValue3.setText(rowBean.rowDataList.value3)
                        etxtValue3.hint = rowBean.rowDataList.tValue3
                        etxtValue3.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                rowBean.rowDataList.value3 = etxtValue3.text.toString()
                            }
                        })


                        etxtValue4.setText(rowBean.rowDataList.value4)
                        etxtValue4.hint = rowBean.rowDataList.tValue4
                        etxtValue4.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                rowBean.rowDataList.value4 = etxtValue4.text.toString()
                            }
                        })

                        etxtValue5.setText(rowBean.rowDataList.value5)
                        etxtValue5.hint = rowBean.rowDataList.tValue5
                        etxtValue5.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                rowBean.rowDataList.value5 = etxtValue5.text.toString()
                            }
                        })

                        etxtValue6.setText(rowBean.rowDataList.value6)
                        etxtValue6.hint = rowBean.rowDataList.tValue6
                        etxtValue6.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                rowBean.rowDataList.value6 = etxtValue6.text.toString()
                            }
                        })

                        etxtValue7.setText(rowBean.rowDataList.value7)
                        etxtValue7.hint = rowBean.rowDataList.tValue7
                        etxtValue7.addTextChangedListener(object : TextChangedManager() {
                            override fun afterTextChanged(s: Editable) {
                                rowBean.rowDataList.value7 = etxtValue7.text.toString()
                            }
                        })
                    }
                }

                // Radio list section: a section title from bean.title, then one radio row per row
                // bean. Each row is titled by rowBean.title, and all rows share the option labels
                // from bean.colsName.
                VIEW_TYPE_RADIO_LIST -> {
                    var itemView = LayoutInflater.from(context).inflate(radioListLayoutId, null)
                    addView(itemView, WIDTH_AUTO_PARAMS)

                    val line = View(context)
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGrayD4))
                    addView(line, HEIGHT_1_PARAMS)

                    // radioListLayout must exist in cell_parts_detection_radio_list. The inflated
                    // radio rows go there rather than into this layout.
                    val radioListLayout = itemView.findViewById(R.id.radioListLayout) as LinearLayout
                    val txtPartName = itemView.findViewById(R.id.txtPartName) as TextView
                    txtPartName.text = bean.title
                    // Rows are read through forEach rather than by index, so an empty rowsDataJson
                    // gives a titled section with no rows instead of throwing.
                    bean.rowsDataJson.forEach { rowBean ->

                        var itemView = LayoutInflater.from(context).inflate(radioLayoutId, null)
                        // Inside this loop, itemView and txtPartName shadow the section-level
                        // names; here they refer to the row, not the section header.
                        radioListLayout.addView(itemView, WIDTH_AUTO_PARAMS)

                        val txtPartName = itemView.findViewById(R.id.txtPartName) as TextView
                        val rdg = itemView.findViewById(R.id.rdg) as RadioGroup
                        val rdoValue0 = itemView.findViewById(R.id.rdoValue0) as RadioButton
                        val rdoValue1 = itemView.findViewById(R.id.rdoValue1) as RadioButton

                        // Each row's label comes from its own row bean, while the section header
                        // above keeps bean.title.
                        txtPartName.text = rowBean.title
                        // Same labelling rule as the radio section: one name relabels only the
                        // first button, and none keeps the layout's labels.
                        if (bean.colsName.isNotEmpty())
                            rdoValue0.text = bean.colsName[0]
                        if (bean.colsName.isNotEmpty() && bean.colsName.size > 1)
                            rdoValue1.text = bean.colsName[1]

                        // Each row restores its own choice from that row's value0 and value1
                        // strings.
                        if (rowBean.rowDataList.value0 == "true")
                            rdoValue0.isChecked = true

                        if (rowBean.rowDataList.value1 == "true")
                            rdoValue1.isChecked = true

                        // Works like the single radio section but writes into this rowBean, so
                        // every row keeps an independent choice.
                        rdg.setOnCheckedChangeListener { _, checkedId ->
                            when (checkedId) {
                                R.id.rdoValue0 -> {
                                    rowBean.rowDataList.value0 = "true"
                                    rowBean.rowDataList.value1 = "false"
                                }
                                R.id.rdoValue1 -> {
                                    rowBean.rowDataList.value0 = "false"
                                    rowBean.rowDataList.value1 = "true"
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Shared constants: pageShow codes, layout resource ids and reusable layout params.
     */
    companion object {
        /**
         * These are compared with bean.pageShow in notifyDataSetChanged to choose the section
         * type; any other value produces no section.
         */
        const val VIEW_TYPE_RADIO = 0
        const val VIEW_TYPE_FORM = 1
        const val VIEW_TYPE_TEXT = 2
        const val VIEW_TYPE_FORM_LIST = 3
        const val VIEW_TYPE_RADIO_LIST = 4

        @JvmField
        val formLayoutId = R.layout.cell_parts_detection_form
        @JvmField
        val formListLayoutId = R.layout.cell_parts_detection_form_list
        @JvmField
        val radioLayoutId = R.layout.cell_parts_detection_radio
        @JvmField
        val radioListLayoutId = R.layout.cell_parts_detection_radio_list
        @JvmField
        val textLayoutId = R.layout.cell_parts_detection_text

        /**
         * Zero width with weight 1 makes siblings in a horizontal LinearLayout share the width
         * equally; three such children each take a third.
         */
        val WIDTH_WEIGHT_PARAMS = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        /**
         * Full width with height from content. Used for whole sections and for rows inside them.
         */
        val WIDTH_AUTO_PARAMS = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * Full width and one pixel high. Gives the divider lines their thickness.
         */
        val HEIGHT_1_PARAMS = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)

    }

    /**
     * Returns the names of fields declared directly on the runtime class of o, including private
     * fields but not inherited ones. Reflection does not guarantee their order, so positions in
     * the array should not be relied on.
     */
    private fun getFiledName(o: Any): Array<String?> {
        val fields = o.javaClass.declaredFields
        val fieldNames = arrayOfNulls<String>(fields.size)
        for (i in fields.indices) {
            fieldNames[i] = fields[i].name
            // Logs each name under the tag FiledTAG as it is collected.
            Log.i("FiledTAG", fields[i].name)
        }
        // The array has the same length as the declared field list, so every slot is filled by the
        // loop.
        return fieldNames
    }

    /**
     * 根据属性名获取属性值
     *
     * @param fieldName 字段
     * @param o         对象
     */
    private fun getFieldValueByName(fieldName: String?, o: Any): Any? {
        try {
            // Builds a JavaBean getter name by upper-casing the first character: "status" becomes
            // "getStatus". A Kotlin property named like isReady has a getter named isReady, so it
            // yields "getIsReady" and is not found.
            val firstLetter = fieldName!!.substring(0, 1).toUpperCase()
            val getter = "get" + firstLetter + fieldName.substring(1)
            // getMethod finds only public methods, inherited ones included, and here only those
            // taking no parameters.
            val method = o.javaClass.getMethod(getter)
            return method.invoke(o)
        } catch (e: Exception) {
            // Any failure returns null, including a null name, a missing getter or an exception
            // thrown by the getter itself. A null result therefore does not tell a failure apart
            // from a getter that returned null.
            return null
        }

    }
}
