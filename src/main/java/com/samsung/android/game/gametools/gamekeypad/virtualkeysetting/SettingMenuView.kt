/*
 * Builds the floating key-mapping settings menu and turns its taps and drags into edits on
 * VirtualKeyBoardVM. Dragging from the add button or from a side-key icon places a temporary
 * AbsMappingKey view in mappingKeysView that follows the finger. On release that view is removed
 * and the Key is passed to keyBoardVM.addKey. The buttons clear, undo, load the recommended,
 * default or saved layouts, or save, and after each change the refresh helpers rebuild every
 * button state from currentKeySet.keyList. The enabled state of recoverButton also marks unsaved
 * changes, and onCancelClicked checks it.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet
import com.samsung.android.game.gametools.gamekeypad.utils.GameKeypadUtils
import com.samsung.android.game.gametools.gamekeypad.utils.LogUtils
import com.samsung.android.game.gametools.gamekeypad.virtualkeysetting.mappingkey.AbsMappingKey
import com.samsung.android.game.gametools.gamekeypad.vm.IVirtualKeyBoardChanged
import com.samsung.android.game.gametools.gamekeypad.vm.VirtualKeyBoardVM
import databinding.SettingsBinding
import json.JsonConverter
import keys.KeyUtils
import mapping.MappingKeyFactory
import res.R
import kotlin.math.pow

// 设置菜单的主视图，负责管理按键映射的编辑、保存、清空、恢复等操作
class SettingMenuView(mContext: Context, virtualKeyBoardVM: VirtualKeyBoardVM, mMappingKeysView: FrameLayout): IVirtualKeyBoardChanged {
    private val context: Context // 设置界面上下文
    private val keyBoardVM: VirtualKeyBoardVM // 键盘配置 ViewModel
    private val mappingKeysView: FrameLayout // 按键映射 UI 层容器
    private val binding: SettingsBinding // 设置界面的 ViewBinding 实例
    private var saveAsDialog: AlertDialog? = null //“另存为”保存布局的对话框
    private var myKeySetDialog: MyKeySetDialog? = null //“加载已保存布局”的对话框
    private var cancelDialog: AlertDialog? = null //确认取消设置的对话框
    private var clearDialog: AlertDialog? = null //清空当前布局的确认对话框
    private val prefs: SharedPreferences // SharedPreferences 用于保存默认键盘配置
    /**
     * Compared with the straight-line distance in pixels from the ACTION_DOWN point. A drag only
     * creates or moves a key once the finger has gone farther than this.
     */
    private val touchSlop: Int // 手指滑动最小有效距离（防抖用）
    /**
     * Both sizes come from GameKeypadUtils once in init and are not reassigned here. They bound
     * the menu drag and add screenHeight / 2 to t for keys placed at the finger.
     */
    private var screenWidth: Int //屏幕宽度和高度，用于边缘判断、位置偏移等逻辑
    private var screenHeight: Int

    /**
     * Used as the menu's width when centring it and when clamping its drag, whatever width the
     * menu is actually laid out at.
     */
    private val maxWidth: Int  // 设置菜单的最大宽度

    init {
        // 初始化布局、配置视图，加载默认的虚拟按键设置
        this.context = mContext
        this.keyBoardVM = virtualKeyBoardVM
        this.mappingKeysView = mMappingKeysView
        this.binding = SettingsBinding.inflate(LayoutInflater.from(mContext), null, false)
        // The "default" entry in this file holds a VirtualKeySet as JSON. onRecommendClicked,
        // onMyKeysClicked and needsSaveAs all read it.
        this.prefs = mContext.getSharedPreferences("game_pad", Context.MODE_PRIVATE)
        this.touchSlop = ViewConfiguration.get(mContext).scaledTouchSlop
        this.screenHeight = GameKeypadUtils.getScreenHeight(context)
        this.screenWidth = GameKeypadUtils.getScreenWidth(context)
        this.maxWidth = mContext.resources.getDimensionPixelSize(R.dimen.cnf_keyboard_settings_max_width)
        // Registers this object for onChangedKeySet and onDeleteKey. This runs last, so binding
        // already exists when the first callback arrives.
        virtualKeyBoardVM.observeVirtualKeyBoardChanged(this)
    }

    // 初始化中心设置菜单
    fun refresh() {
        // Must run before the menu is used, because the listeners are only attached near the end
        // of this method. Each call replaces the previous listeners and starts fresh drag state.
        refreshAddButton() // 添加按键按钮状态刷新
        refreshSideIcons() // 左右键状态刷新
        // Selected only when the current set has id 0. currentKeySet!! throws if no set is loaded.
        if (binding.recommendButton.isEnabled) {
            // 推荐键的选中状态更新
            binding.recommendButton.isSelected = keyBoardVM.currentKeySet!!.id == 0
        }
        refreshClearButton() // 清除按钮状态刷新
        // Entering the menu counts as having no unsaved changes, so cancelling at once exits
        // without a prompt.
        binding.recoverButton.isEnabled = false // 撤销按钮默认禁用
        refreshSubSettingButton() // 子设置按钮状态刷新
        bindButtonClicks() // 按钮点击事件初始化
        setupAddKeyTouch() // 添加按键触摸事件初始化
        setupMenuDrag() // 添加菜单拖动事件初始化
    }

    // 更新用于设置的添加按键按钮，显示 ID 和刷新状态
    private fun refreshAddButton() {
        // Only type-4 keys count toward the cap of 30. Below the cap, the button shows the lowest
        // free id in purple; at the cap it shows "30" dimmed. For example, user ids {1, 2, 4}
        // display as 3. keyList!! throws when the list is null.
        if (countUserKeys(keyBoardVM.currentKeySet?.keyList!!)!! < 30) {
            // 先获取空余 ID，再更新 UI
            val freeId = findFreeUserKeyId(keyBoardVM.currentKeySet?.keyList)
            binding.addKeyNumber.text = freeId.toString()
            binding.addKeyText.setTextColor(context.getColor(R.color.cnf_keyboard_settings_purple))
            binding.addKeyNumber.setTextColor(context.getColor(R.color.cnf_keyboard_settings_purple))
            binding.addKeyButton.setBackgroundResource(R.drawable.cnf_key_settings_add_bg_normal)
        } else {
            binding.addKeyNumber.text = "30"
            binding.addKeyText.setTextColor(context.getColor(R.color.cnf_keyboard_settings_add_num_dim))
            binding.addKeyNumber.setTextColor(context.getColor(R.color.cnf_keyboard_settings_add_num_dim))
            binding.addKeyButton.setBackgroundResource(R.drawable.cnf_key_settings_add_bg_dim)
        }
    }

    // 清空按键按钮状态，当键盘映射存在时，启用按钮
    private fun refreshClearButton() {
        // A null list and an empty list both leave the button disabled.
        binding.clearButton.isEnabled = keyBoardVM.currentKeySet?.keyList?.isNotEmpty() == true
    }

    // 更新子缩放模块，根据是否存在 LB 和 RB 键来启用该按钮
    private fun refreshSubSettingButton() {
        // Types 2 and 3 are the LB and RB icons in setupSideTouchListener. The button is enabled
        // if either exists, and a null list gives null, which counts as false.
        val hasLb = hasKeyOfType(keyBoardVM.currentKeySet?.keyList, 2)
        val hasRb = hasKeyOfType(keyBoardVM.currentKeySet?.keyList, 3)
        binding.subSettingButton.isEnabled = hasLb == true || hasRb == true
    }

    // 虚拟键盘菜单的初始化监听
    private fun bindButtonClicks() {
        // 保存布局按钮监听
        binding.saveButton.setOnClickListener {
            onSaveClicked()
        }

        // 取消按钮监听
        binding.cancelButton.setOnClickListener {
            onCancelClicked()
        }

        // 推荐布局按钮监听
        binding.recommendButton.setOnClickListener {
            onRecommendClicked()
        }

        // 我的布局按钮监听
        binding.myKeyButton.setOnClickListener {
            onMyKeysClicked()
        }

        // 清空布局按钮监听
        binding.clearButton.setOnClickListener {
            onClearClicked()
        }

        // 撤销修改按钮监听
        binding.recoverButton.setOnClickListener {
            onRecoverClicked()
        }

        // 子设置按钮监听
        binding.subSettingButton.setOnClickListener {
            onSubSettingClicked()
        }

        // 另存为按钮监听
        binding.saveAsButton.setOnClickListener {
            onSaveAsClicked()
        }
    }

    // 桌面滑动操作，计算拖动调整的运动位置（含边界限制）
    private fun setupMenuDrag() {
        // 等待布局完成
        binding.menuLayout.post {
            // Deferred with post until after layout, so the menu's layoutParams are in place
            // before the left margin is written.
            centerMenuHorizontally()
        }

        // The handle moves menuLayout by changing its margins. The fields of this anonymous object
        // hold the drag state between events.
        binding.dragHandle.setOnTouchListener(object : View.OnTouchListener {
            var mLastY = 0f
            var mLastX = 0f
            var mFlag = false
            var mLayoutParams = FrameLayout.LayoutParams(0, 0)

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mLastY = event.rawY
                        mLastX = event.rawX
                        mFlag = false
                        // Keeps a reference to the menu's own params, so each move edits them and
                        // then sets them back on the view.
                        mLayoutParams = binding.menuLayout.layoutParams as FrameLayout.LayoutParams
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val offsetY = event.rawY - mLastY
                        val offsetX = event.rawX - mLastX
                        mFlag = true
                        mLayoutParams.apply {
                            // Margins grow by the raw-coordinate change since the previous event,
                            // not since ACTION_DOWN.
                            leftMargin += offsetX.toInt()
                            topMargin += offsetY.toInt()
                            // 边界限制
                            leftMargin = leftMargin.coerceIn(-maxWidth / 2, screenWidth - maxWidth / 2)
                            // Top is limited to the upper half of the screen minus 100 px. With
                            // screenHeight 1080, topMargin stays in [0, 440].
                            topMargin = topMargin.coerceIn(0,screenHeight / 2 - 100)
                        }
                        binding.menuLayout.layoutParams = mLayoutParams
                        mLastY = event.rawY
                        mLastX = event.rawX
                    }
                }
                // Returning true for every action keeps the handle receiving the rest of the
                // gesture.
                return true
            }
        })
    }

    // 将设置菜单水平居中
    private fun centerMenuHorizontally() {
        val mLayoutParams = binding.menuLayout.layoutParams as FrameLayout.LayoutParams
        // With screenWidth 2400 and maxWidth 600, leftMargin becomes 900.
        mLayoutParams.leftMargin = (screenWidth - maxWidth) / 2
        binding.menuLayout.layoutParams = mLayoutParams
    }

    // 拖动添加按键时，生成带默认属性的按键并渲染为抽象Key View
    private fun setupAddKeyTouch() {
        // These locals are shared by every event of the one add-button listener. moveView being
        // non-null means a key is being dragged in the current gesture.
        var startX = -1f
        var startY = -1f
        var lastX = 0f
        var lastY = 0f
        var left = 0
        var top = 0
        var moveView: AbsMappingKey? = null
        var moveKey = VirtualKeySet.Key()

        binding.addKeyButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val location = IntArray(2)
                        // The button's window position is where the new key appears, and it is
                        // updated to the dragged margins afterwards.
                        binding.addKeyButton.getLocationInWindow(location)
                        left = location[0]
                        top = location[1]
                        startX = event.rawX
                        startY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // lastX and lastY are not set on ACTION_DOWN. The first offsets therefore
                        // measure from an old value, but they are only applied once moveView
                        // exists, and by then last has been updated by an earlier move.
                        val offsetX = event.rawX - lastX
                        val offsetY = event.rawY - lastY
                        lastX = event.rawX
                        lastY = event.rawY
                        // d is the squared distance from the down point. For example, dx 6 and dy
                        // 8 give a root of 10, which passes a slop of 8. Since the distance is
                        // measured from the start point, every later move in that gesture passes
                        // as well.
                        val d = (lastX.toDouble() - startX).pow(2.0) + (lastY.toDouble() - startY).pow(2.0)
                        if (d.pow(0.5) > touchSlop) {
                            // The whole menu root is hidden while dragging, and ACTION_UP shows it
                            // again.
                            hideMenu()
                            if (moveView != null) {
                                val mLayoutParams = moveView!!.layoutParams as FrameLayout.LayoutParams
                                mLayoutParams.apply {
                                    topMargin += offsetY.toInt()
                                    leftMargin += offsetX.toInt()
                                    // Keeps the key's centre on the display. For a 140 px key,
                                    // topMargin stays in [-70, heightPixels - 70].
                                    topMargin = topMargin.coerceIn(-moveKey.mappingH / 2, getDisplayHeight() - moveKey.mappingH / 2)
                                    leftMargin = leftMargin.coerceIn(-moveKey.mappingW / 2, getDisplayWidth() - moveKey.mappingW / 2)
                                    moveKey.apply {
                                        // The centre follows the margins. For example, leftMargin
                                        // 500 with width 140 gives mappingX 570.
                                        mappingX = leftMargin + mappingW / 2
                                        mappingY = topMargin + mappingH / 2
                                    }
                                }
                                moveView?.layoutParams = mLayoutParams
                                // left and top keep the latest margins so ACTION_UP can turn them
                                // into the final key position.
                                left = mLayoutParams.leftMargin
                                top = mLayoutParams.topMargin
                            } else {
                                // The cap is checked again when the drag starts. When it is full,
                                // moveView stays null, so every move past the slop shows the toast
                                // again.
                                if (countUserKeys(keyBoardVM.currentKeySet?.keyList!!)!! < 30) {
                                    val freeId = findFreeUserKeyId(keyBoardVM.currentKeySet?.keyList)
                                    moveKey.apply {
                                        // Takes the lowest unused user id, and type 4 makes
                                        // countUserKeys and findFreeUserKeyId count this key.
                                        id = freeId
                                        name = "userKey_$freeId"
                                        type = 4
                                        category = 1000
                                        inDisplayId = 0
                                        // Adding 70, half of the 140 px size, puts the key's
                                        // centre 70 px right of and below the button's top-left
                                        // corner.
                                        mappingX = left + 70
                                        mappingY = top + 70
                                        mappingW = 140
                                        mappingH = 140
                                        l = left
                                        t = top + screenHeight / 2
                                        w = 140
                                        h = 140
                                    }
                                    // The view is only shown in mappingKeysView at this point. The
                                    // key does not reach the view model until ACTION_UP.
                                    moveView = MappingKeyFactory.create(context, moveKey)
                                    addKeyToLayout(moveKey, moveView!!)
                                    // The layout now differs from what was loaded, so recommend is
                                    // deselected and undo becomes available.
                                    binding.recommendButton.isSelected = false
                                    binding.recoverButton.isEnabled = true
                                } else {
                                    Toast.makeText(context, R.string.cnf_gamepad_settings_tips_add, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Resets the gesture state. Everything below runs on every release, even a
                        // tap that never passed the slop.
                        startX = -1f
                        startY = -1f
                        lastX = -1f
                        lastY = -1f
                        if (moveView != null) {
                            // The temporary view is removed before addKey. What then draws the
                            // stored key is up to the view model.
                            mappingKeysView.removeView(moveView)
                            moveKey.apply {
                                // Recalculates the position from the last margins. For example,
                                // left 500 and top 200 give mappingX 570 and mappingY 270.
                                mappingX = left + 70
                                mappingY = top + 70
                                l = left
                                t = top + screenHeight / 2
                            }
                            keyBoardVM.addKey(moveKey)
                            moveView = null
                            // A fresh Key is needed, because the one just handed to addKey must
                            // not be changed by the next drag.
                            moveKey = VirtualKeySet.Key()
                        }
                        refreshAddButton()
                        refreshClearButton()
                        showMenu()
                    }
                }
                return true
            }
        })

        // One listener for each side-key icon, types 0 to 3, and each has its own closure state.
        setupSideTouchListener(0)
        setupSideTouchListener(1)
        setupSideTouchListener(2)
        setupSideTouchListener(3)
    }

    // 侧键（LC/RC/LB/RB）按钮的触摸处理：已存在则删除，否则拖动添加
    private fun setupSideTouchListener(type: Int) {
        // Each type has a fixed id (50 to 53), name, category and inDisplayId, so every drag of
        // the same icon builds a key with the same id.
        var startX = -1f
        var startY = -1f
        var lastX = 0f
        var lastY = 0f
        var left = 0
        var top = 0
        var moveView: AbsMappingKey? = null
        var moveKey = VirtualKeySet.Key()
        val view: ImageView
        val id: Int
        val name: String
        val category: Int
        val inDisplayId: Int

        // The else branch handles type 3 and any other value.
        when (type) {
            0 -> {
                view = binding.settingLc
                id = 50
                name = "Center L"
                category = 1001
                inDisplayId = 0
            }
            1 -> {
                view = binding.settingRc
                id = 51
                name = "Center R"
                category = 1001
                inDisplayId = 0
            }
            2 -> {
                view = binding.settingLb
                id = 52
                name = "LB"
                category = 1000
                inDisplayId = 1
            }
            else -> {
                view = binding.settingRb
                id = 53
                name = "RB"
                category = 1000
                inDisplayId = 1
            }
        }

        view.setOnTouchListener(object : View.OnTouchListener {
            // Set on ACTION_DOWN. A gesture that began by deleting a key then ignores its move
            // events and does not commit on release.
            private var shouldIgnoreEvents = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 严格检查：存在该侧键时，销毁并跳过所有事件；不存在则正常初始化
                        if (hasKeyOfType(keyBoardVM.currentKeySet?.keyList, type) == true) {
                            // Touching the icon of an existing side key deletes the first key of
                            // that type and resets the icon. A null key list counts as no key.
                            deleteKeyOfType(type)
                            updateKeyIcon(view, false, type)
                            binding.recoverButton.isEnabled = true
                            shouldIgnoreEvents = true
                        } else {
                            val location = IntArray(2)
                            view.getLocationInWindow(location)
                            left = location[0]
                            top = location[1]
                            startX = event.rawX
                            startY = event.rawY
                            shouldIgnoreEvents = false
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val offsetX = event.rawX - lastX
                        val offsetY = event.rawY - lastY
                        lastX = event.rawX
                        lastY = event.rawY
                        val d = (lastX.toDouble() - startX).pow(2.0) + (lastY.toDouble() - startY).pow(2.0)

                        // Both conditions are needed: the finger must pass the slop, and the
                        // gesture must not have started with a delete.
                        if (d.pow(0.5) > touchSlop && !shouldIgnoreEvents) {
                            hideMenu()
                            if (moveView != null) {
                                val mLayoutParams = moveView!!.layoutParams as FrameLayout.LayoutParams
                                mLayoutParams.apply {
                                    // 中心键与边键的拖动边界区分
                                    if (KeyUtils.isSideKey(moveKey.type, moveKey.category)) {
                                        // Keys that KeyUtils.isSideKey accepts stay fully on
                                        // screen. Other keys may go half off. On a 2400 px display
                                        // with width 140, leftMargin stays in [0, 2260] instead of
                                        // [-70, 2330].
                                        topMargin += offsetY.toInt()
                                        leftMargin += offsetX.toInt()
                                        topMargin = topMargin.coerceIn(0, getDisplayHeight() - moveKey.mappingH)
                                        leftMargin = leftMargin.coerceIn(0, getDisplayWidth() - moveKey.mappingW)
                                    } else {
                                        topMargin += offsetY.toInt()
                                        leftMargin += offsetX.toInt()
                                        topMargin = topMargin.coerceIn(-moveKey.mappingH / 2, getDisplayHeight() - moveKey.mappingH / 2)
                                        leftMargin = leftMargin.coerceIn(-moveKey.mappingW / 2, getDisplayWidth() - moveKey.mappingW / 2)
                                    }
                                    moveKey.apply {
                                        mappingX = leftMargin + mappingW / 2
                                        mappingY = topMargin + mappingH / 2
                                    }
                                }
                                moveView?.layoutParams = mLayoutParams
                                left = mLayoutParams.leftMargin
                                top = mLayoutParams.topMargin
                            } else {
                                val keyL: Int
                                val keyT: Int
                                val keyW: Int
                                val keyH: Int
                                // LB and RB get half the side-key width and the full side-key
                                // height, with t set to 0. l is 0 for type 2 and keyW for type 3;
                                // for example, a side width of 400 gives w 200 and l 0 or 200.
                                if (type != 0 && type != 1) {
                                    keyW = GameKeypadUtils.getSideKeyWidth(context) / 2
                                    keyH = GameKeypadUtils.getSideKeyHeight(context)
                                    keyL = if (type == 2) 0 else keyW
                                    keyT = 0
                                } else {
                                    // Types 0 and 1 use the drag start position, with t moved down
                                    // by half the screen height, and a size of 140.
                                    keyL = left
                                    keyT = screenHeight / 2 + top
                                    keyW = 140
                                    keyH = 140
                                }

                                moveKey.apply {
                                    this.id = id
                                    this.name = name
                                    this.type = type
                                    this.category = category
                                    this.inDisplayId = inDisplayId
                                    // Every side key still gets a 140 px mapping square centred 70
                                    // px from the icon's corner, whatever its w and h are.
                                    mappingX = left + 70
                                    mappingY = top + 70
                                    mappingW = 140
                                    mappingH = 140
                                    l = keyL
                                    t = keyT
                                    w = keyW
                                    h = keyH
                                }
                                moveView = MappingKeyFactory.create(context, moveKey)
                                addKeyToLayout(moveKey, moveView!!)
                                // The icon switches to its selected image as soon as the key is
                                // created, before the key is committed.
                                updateKeyIcon(view, true, type)
                                binding.recoverButton.isEnabled = true
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        startX = -1f
                        startY = -1f
                        lastX = -1f
                        lastY = -1f

                        // Commits only when the gesture did not start with a delete and moveKey
                        // has a non-zero id, which the creation branch assigns (50 to 53).
                        if (!shouldIgnoreEvents && moveKey.id != 0) {
                            mappingKeysView.removeView(moveView)

                            moveKey.apply {
                                mappingX = left + 70
                                mappingY = top + 70
                                // Only types 0 and 1 move l and t with the drop point. LB and RB
                                // keep the values fixed when they were created.
                                if (type == 0 || type == 1) {
                                    l = left
                                    t = top + screenHeight / 2
                                }
                            }

                            keyBoardVM.addKey(moveKey)
                            moveView = null
                            moveKey = VirtualKeySet.Key()
                        }
                        // Runs on every release, including one after a delete. Recommend is
                        // deselected even after a plain tap.
                        refreshClearButton()
                        binding.recommendButton.isSelected = false
                        refreshSubSettingButton()
                        showMenu()
                    }
                }
                return true
            }
        })
    }

    // 清除键盘映射设置，弹出确认对话框
    private fun onClearClicked() {
        // Clicks on the mapping layer are turned off while this dialog is open. Confirm, cancel
        // and dismissing with back each turn them on again.
        LogUtils.log(TAG, "settingsClear")
        val builder = AlertDialog.Builder(context, R.style.CnfSettingsDialogStyle)
        builder.setCancelable(true)
        builder.setTitle(R.string.cnf_gamepad_settings_tips_clear)
        builder.setPositiveButton(R.string.cnf_confirm) { _, _ ->
            keyBoardVM.currentKeySet?.keyList?.clear()
            // The list is emptied in place first. Undo is then enabled so the clear can be
            // reversed through recoverKeySet.
            keyBoardVM.resetCurrentKeySet()
            refreshAddButton()
            refreshSideIcons()
            refreshClearButton()
            binding.recommendButton.isSelected = false
            binding.recoverButton.isEnabled = true
            refreshSubSettingButton()
            keyBoardVM.mappingClickable.value = true
        }
        builder.setNegativeButton(R.string.cnf_cancel) { dialog, _ ->
            dialog.dismiss()
            keyBoardVM.mappingClickable.value = true
        }
        builder.setOnCancelListener {
            keyBoardVM.mappingClickable.value = true
        }
        clearDialog = builder.create()
        clearDialog?.show()
        keyBoardVM.mappingClickable.value = false
    }

    // 撤销上一次操作，恢复至修改前状态或默认配置
    private fun onRecoverClicked() {
        // Goes back to the layout that was loaded before editing, through the view model's
        // recoverKeySet.
        LogUtils.log(TAG, "settingsRecover")
        resetKeySet()
    }

    // 进入子自定义模式（LB/RB 子缩放）
    private fun onSubSettingClicked() {
        LogUtils.log(TAG, "settingsSub")
        // Only sets the flag. Entering the sub-setting mode is left to whatever observes
        // enterSubSettingMode.
        keyBoardVM.enterSubSettingMode.value = true
    }

    // 触发另存为对话框
    private fun onSaveAsClicked() {
        LogUtils.log(TAG, "settingsSaveAs")
        showSaveAsDialog()
    }

    // 保存当前键盘映射设置
    private fun onSaveClicked() {
        LogUtils.log(TAG, "saveButton")
        saveKeySet()
    }

    // 处理取消按钮：有未保存的修改时弹窗确认，否则直接退出编辑
    private fun onCancelClicked() {
        // An enabled recoverButton counts as unsaved changes. Without it, the menu exits edit mode
        // with no dialog.
        LogUtils.log(TAG, "cancelButton")
        if (binding.recoverButton.isEnabled) {
            val builder = AlertDialog.Builder(context, R.style.CnfSettingsDialogStyle)
            builder.setTitle(context.getString(R.string.cnf_gamepad_settings_cancel_dialog_title))
            builder.setNeutralButton(R.string.cnf_cancel) { dialog, _ ->
                keyBoardVM.mappingClickable.value = true
            }
            // Discard restores the saved layout, exits edit mode with false, and rebuilds every
            // button state. The AlertDialog closes the dialog itself after a button click.
            builder.setNegativeButton(R.string.cnf_discard) { dialog, _ ->
                keyBoardVM.recoverKeySet()
                keyBoardVM.resetCurrentKeySet()
                keyBoardVM.exitEditMode(false)
                refreshAddButton()
                refreshSideIcons()
                refreshClearButton()
                binding.recoverButton.isEnabled = false
                refreshSubSettingButton()
                // Recommend counts as selected when the restored set has id 0 and a non-empty game
                // package.
                binding.recommendButton.isSelected = keyBoardVM.currentKeySet?.id == 0 && keyBoardVM.currentKeySet?.gamePackage != ""
            }
            builder.setPositiveButton(R.string.cnf_save) { _, _ ->
                saveKeySet()
            }
            builder.setOnCancelListener {
                keyBoardVM.mappingClickable.value = true
            }
            cancelDialog = builder.create()
            cancelDialog?.show()
            keyBoardVM.mappingClickable.value = false
        } else {
            keyBoardVM.exitEditMode(false)
        }
    }

    // 应用推荐布局或重置布局
    private fun onRecommendClicked() {
        // Acts as a toggle on the button's selected state. If recommend is already applied,
        // pressing it again loads the "default" JSON when the recent game id is 0, and otherwise
        // undoes back to the loaded layout.
        LogUtils.log(TAG, "settingsRecommend")
        if (binding.recommendButton.isSelected) {
            if (keyBoardVM.getRecentGameId(keyBoardVM.currentGamePackage) == 0) {
                // A missing "default" entry reaches fromJson as an empty string.
                val keySet = prefs.getString("default", "")
                keyBoardVM.currentKeySet = JsonConverter().fromJson(keySet, VirtualKeySet::class.java)
                keyBoardVM.resetCurrentKeySet()
                refreshAddButton()
                refreshSideIcons()
                refreshClearButton()
                binding.recommendButton.isSelected = false
                binding.recoverButton.isEnabled = true
                refreshSubSettingButton()
            } else {
                resetKeySet()
            }
        } else {
            // currentKeySet is set to a VirtualKeySet parsed from the serialized recommendKeySet,
            // not to the recommendKeySet object itself.
            val recommendKeySet = JsonConverter().toJson(keyBoardVM.recommendKeySet.value)
            keyBoardVM.currentKeySet = JsonConverter().fromJson(recommendKeySet, VirtualKeySet::class.java)
            keyBoardVM.resetCurrentKeySet()
            refreshAddButton()
            refreshSideIcons()
            refreshClearButton()
            // Undo is turned off, so applying the recommended layout does not by itself trigger
            // the cancel prompt.
            binding.recoverButton.isEnabled = false
            refreshSubSettingButton()
            Toast.makeText(context, R.string.cnf_gamepad_settings_tips_recommend, Toast.LENGTH_SHORT).show()
            binding.recommendButton.isSelected = true
        }
    }

    // 打开“我的布局”列表，并加载选中的布局
    private fun onMyKeysClicked() {
        // Only menuLayout is hidden and keyboard clicks are turned off while the list is open.
        // MyKeySetListener.onDismiss restores both.
        LogUtils.log(TAG, "settingsMyKey")
        val myGamekeyset = keyBoardVM.myGameKeySets
        val defaultKeySet = prefs.getString("default", "")
        // The listener gets the "default" JSON and the current list as they are when the dialog
        // opens.
        val popupCallback = MyKeySetListener(defaultKeySet, myGamekeyset)

        myKeySetDialog = MyKeySetDialog(
            binding.root,
            myGamekeyset,
            keyBoardVM,
            popupCallback
        )
        myKeySetDialog?.show(keyBoardVM.currentKeySet)
        binding.menuLayout.visibility = View.GONE
        keyBoardVM.keyboardClickable.value = false
    }

    // “我的布局”列表的回调：选择、删除已保存的布局
    private inner class MyKeySetListener(
        private val defaultKeySet: String?,
        private var myKeySets: List<VirtualKeySet>
    ) : MyKeySetDialog.MyKeySetDialogCallback {
        /**
         * When isDefault is true, the layout is parsed from the stored "default" JSON. Otherwise
         * index selects from myKeySets, which onDelete refreshes. Loading counts as a clean state,
         * so undo is turned off.
         */
        override fun onSelect(index: Int, isDefault: Boolean) {
            // 选择已保存布局时，加载对应的用户布局
            if (isDefault) {
                keyBoardVM.currentKeySet = JsonConverter().fromJson(defaultKeySet, VirtualKeySet::class.java)
            } else {
                keyBoardVM.currentKeySet = myKeySets[index]
            }
            keyBoardVM.resetCurrentKeySet()
            refreshAddButton()
            refreshSideIcons()
            refreshClearButton()
            binding.recommendButton.isSelected = false
            binding.recoverButton.isEnabled = false
            refreshSubSettingButton()
        }

        override fun onDelete(isDefault: Boolean, keySet: VirtualKeySet) {
            // Deletes by id, then reloads the list so later selections index into the updated one.
            // The current layout is only replaced when isDefault is true.
            keyBoardVM.deleteGameKeySet(keySet.id)
            myKeySets = keyBoardVM.myGameKeySets
            if (isDefault) {
                keyBoardVM.currentKeySet = JsonConverter().fromJson(defaultKeySet, VirtualKeySet::class.java)
                keyBoardVM.resetCurrentKeySet()
                refreshAddButton()
                refreshSideIcons()
                refreshClearButton()
                binding.recommendButton.isSelected = false
                binding.recoverButton.isEnabled = false
                refreshSubSettingButton()
            }
        }

        override fun onDismiss() {
            // 关闭“我的布局”列表时，恢复设置菜单显示
            binding.menuLayout.visibility = View.VISIBLE
            keyBoardVM.keyboardClickable.value = true
        }
    }

    // 隐藏设置菜单
    fun hideMenu() {
        // Hides the whole root, unlike onMyKeysClicked, which hides only menuLayout.
        binding.root.visibility = View.GONE
    }

    // 显示设置菜单
    fun showMenu() {
        // Called at the end of every add-key and side-key gesture, even when no drag happened.
        binding.root.visibility = View.VISIBLE
    }

    fun getRootView():View {
        return binding.root
    }

    // 保存当前布局，必要时改为弹出另存为对话框
    private fun saveKeySet() {
        // When recommend is not selected and the set has id 0 with a package, the save-as dialog
        // opens. needsSaveAs can also send the save there. Otherwise the layout is saved in place,
        // edit mode exits with true, and the set is stored as the game's recent one.
        if (!binding.recommendButton.isSelected && keyBoardVM.currentKeySet?.id == 0 && keyBoardVM.currentKeySet?.gamePackage != "") {
            showSaveAsDialog()
        } else {
            if (!needsSaveAs()) {
                keyBoardVM.saveKeySet()
                keyBoardVM.exitEditMode(true)
                refreshSideIcons()
                binding.recoverButton.isEnabled = false
                keyBoardVM.storeRecentGameKeySet()
            } else {
                showSaveAsDialog()
            }
        }
    }

    // 弹出另存为对话框，保存后将布局插入为新的布局
    private fun showSaveAsDialog() {
        // Sets mapping visibility to false and calls beforeSaveKeySet right after showing. Both
        // onSave and onCancel set visibility back to true and call afterSaveKeySet, so the two
        // stay paired.
        val builder = SettingsSaveAsDialog(
            context,
            R.style.CnfSettingsDialogStyle,
            keyBoardVM,
            object : SettingsSaveAsDialog.SaveAsListener {
                override fun onSave(name: String) {
                    keyBoardVM.currentKeySet!!.apply {
                        this.name = name
                        this.gamePackage = keyBoardVM.currentGamePackage
                    }
                    val maxId = keyBoardVM.maxId
                    // New ids start at 1000. A maxId of 5 gives 1000, and a maxId of 1003 gives
                    // 1004.
                    keyBoardVM.currentKeySet!!.id = if (maxId < 1000) {
                        1000
                    } else {
                        maxId + 1
                    }
                    // currentKeySet itself is renamed, given the current package and a new id,
                    // then inserted. The edited set is therefore the one now in the view model.
                    keyBoardVM.insertKeySet(keyBoardVM.currentKeySet!!)
                    saveAsDialog?.dismiss()
                    binding.recommendButton.isSelected = false
                    keyBoardVM.mappingVisibility.value = true
                    keyBoardVM.afterSaveKeySet()
                }

                override fun onCancel() {
                    saveAsDialog?.dismiss()
                    keyBoardVM.mappingVisibility.value = true
                    keyBoardVM.mappingClickable.value = true
                    keyBoardVM.afterSaveKeySet()
                }
            })
        saveAsDialog = builder.create()
        saveAsDialog?.show()
        keyBoardVM.mappingVisibility.value = false
        keyBoardVM.beforeSaveKeySet()
    }

    override fun onChangedKeySet() {
        // The view model calls this when the set changes. Any change deselects recommend and makes
        // undo available.
        if (binding.recommendButton.isSelected) {
            binding.recommendButton.isSelected = false
        }
        binding.recoverButton.isEnabled = true
    }

    override fun onDeleteKey(key: VirtualKeySet.Key) {
        // Rebuilds all four button groups from the list as it is after the delete. The key
        // argument is not read.
        refreshAddButton()
        refreshSideIcons()
        refreshClearButton()
        refreshSubSettingButton()
    }

    // 将按键视图添加到映射层并按按键映射参数定位
    private fun addKeyToLayout(key: VirtualKeySet.Key, keyView: AbsMappingKey) {
        // The view is added before its params are read, and FrameLayout gives a child default
        // FrameLayout.LayoutParams when it has none.
        keyView.tag = key.id
        mappingKeysView.addView(keyView)

        // 使用 mappingW、mappingH 设置控件大小
        val params = keyView.layoutParams as FrameLayout.LayoutParams
        params.width = key.mappingW
        params.height = key.mappingH

        // 使用 mappingX、mappingY（中心点）设置控件位置
        params.leftMargin = key.mappingX - key.mappingW / 2
        params.topMargin = key.mappingY - key.mappingH / 2
        keyView.layoutParams = params
    }

    // 统计所有用户定义的虚拟按键数量，用于逻辑判断
    private fun countUserKeys(keyList: List<VirtualKeySet.Key>): Int? {
        // Counts only type 4, so side keys 0 to 3 never use up the 30 slots. The result is never
        // null, even though the return type allows it.
        return keyList.count { it.type == 4 }
    }

    // 获取当前可用的用户按键 ID（从 1 开始循环递增）
    private fun findFreeUserKeyId(keyList: List<VirtualKeySet.Key>?): Int {
        // Returns the lowest positive id not used by a type-4 key. Used ids {1, 2, 4} give 3, and
        // a null or empty list gives 1.
        val usedIds = keyList
            ?.filter { it.type == 4 }
            ?.map { it.id }
            ?.toSet()
            ?: emptySet()

        var newId = 1
        while (newId in usedIds) {
            newId++
        }
        return newId
    }

    // 判断是否需要另存为：未保存的新布局（id 为 -1 且无游戏包名）且与默认布局不同
    private fun needsSaveAs(): Boolean {
        // True only when the set has id -1, an empty game package, and JSON different from the
        // stored "default" string. The comparison is on serialized text, so any difference between
        // the two strings counts.
        val jsonConverter = JsonConverter()
        val current = jsonConverter.toJson(keyBoardVM.currentKeySet)
        if (keyBoardVM.currentKeySet?.id == -1) {
            if (keyBoardVM.currentKeySet?.gamePackage == "" && current != prefs.getString("default", "")) {
                return true
            }
        }
        return false
    }

    // 撤销修改，恢复到修改前的布局
    private fun resetKeySet() {
        // Shared by the undo button and the recommend toggle, so both leave undo disabled
        // afterwards.
        keyBoardVM.recoverKeySet()
        keyBoardVM.resetCurrentKeySet()
        refreshAddButton()
        refreshSideIcons()
        refreshClearButton()
        binding.recommendButton.isSelected = keyBoardVM.currentKeySet?.id == 0 && keyBoardVM.currentKeySet?.gamePackage != ""
        binding.recoverButton.isEnabled = false
        refreshSubSettingButton()
    }

    // 判断按键列表中是否存在指定类型的按键，列表为空引用时返回 null
    private fun hasKeyOfType(keyList: List<VirtualKeySet.Key>?, type: Int): Boolean? {
        // A null list gives null, not false. Callers that apply !! to the result throw in that
        // case.
        return keyList?.any { it.type == type }
    }

    // 删除当前布局中第一个指定类型的按键
    private fun deleteKeyOfType(type: Int) {
        val keyList = keyBoardVM.currentKeySet?.keyList
        // Callers only reach this after hasKeyOfType returned true, so find has a key to return.
        // key!! would throw otherwise.
        val key = keyList?.find { it.type == type }
        keyBoardVM.deleteKey(key!!)
    }

    // 根据侧键是否存在切换按钮图标
    private fun updateKeyIcon(view: android.widget.ImageView, hasKey: Boolean, type: Int) {
        if (hasKey) {
            // Icons are looked up by type in KeyUtils. A type with no entry leaves the current
            // image in place.
            KeyUtils.selectedIcons[type]?.let { view.setImageResource(it) }
        } else {
            KeyUtils.normalIcons[type]?.let { view.setImageResource(it) }
        }
    }

    private fun getDisplayHeight(): Int{
        // Keys are clamped against the resources' display metrics, while the menu drag uses the
        // GameKeypadUtils sizes read in init.
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    private fun getDisplayWidth(): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.widthPixels
    }

    // 刷新，满足侧边键存在性验证和功能切换
    private fun refreshSideIcons() {
        val keyList = keyBoardVM.currentKeySet?.keyList
        // hasKeyOfType(...)!! throws when keyList is null, so a set must be loaded before this
        // runs.
        updateKeyIcon(binding.settingLc, hasKeyOfType(keyList, 0)!!, 0)
        updateKeyIcon(binding.settingRc, hasKeyOfType(keyList, 1)!!, 1)
        updateKeyIcon(binding.settingLb, hasKeyOfType(keyList, 2)!!, 2)
        updateKeyIcon(binding.settingRb, hasKeyOfType(keyList, 3)!!, 3)
    }

    // 判断是否有任意对话框正在显示
    fun isAnyDialogShowing(): Boolean {
        // Checks only the save-as, cancel and my-key-set dialogs, and returns false for any that
        // were never created.
        return (saveAsDialog?.isShowing == true) ||
                (cancelDialog?.isShowing == true) ||
                (myKeySetDialog?.isShowing() == true)
    }

    companion object {
        private const val TAG = "SettingMenuView"
    }
}
