package com.lanmenia.app.ui.car.car_group_dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.sipli.R
import io.realm.Realm
import com.lanmenia.backend_api.ApiResult
import unnamed.CarGroupModel
import unnamed.CarGroupsRepository
import unnamed.CarService
import unnamed.GroupConverter

/**
 * Picks the car groups the live map shows, from the user's active groups (fetched, and kept on the device). OK answers
 * "groups_map": group id → shown.
 */
class CarGroupDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_group_dialog)
        val list = findViewById<LinearLayout>(R.id.group_list)
        var boxes = emptyList<CheckBox>()
        // The groups are fetched (and kept) first; those kept on the device show meanwhile.
        fun show() {
            list.removeAllViews()
            val realm = Realm.getDefaultInstance()
            boxes = realm.where(CarGroupModel::class.java).equalTo("active", true).findAll().map { group ->
                CheckBox(this).apply {
                    text = group.name ?: group.id
                    isChecked = group.enabled
                    tag = group.id
                    list.addView(this)
                }
            }
            realm.close()
        }
        show()
        CarGroupsRepository(CarService()).execute { result ->
            if (result is ApiResult.ApiSuccess && !isFinishing) { GroupConverter.convert(result.data); show() }
        }
        findViewById<android.view.View>(R.id.ok_button).setOnClickListener {
            val groups = HashMap<String, Boolean>()
            boxes.forEach { box -> (box.tag as? String)?.let { groups[it] = box.isChecked } }
            setResult(Activity.RESULT_OK, Intent().putExtra("groups_map", groups))
            finish()
        }
        findViewById<android.view.View>(R.id.cancel_button).setOnClickListener { finish() }
    }
}
