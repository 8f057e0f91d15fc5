/*
 * Builds the dialog that stores the current virtual key set as a new entry under a name the user
 * types. The init block inflates the layout, binds the name field and warning text, and then
 * configures the builder through initView. create installs the real button handlers once the
 * dialog shows. Save and cancel both go through listener cast to SwitchRowBinding, whose target
 * panel provides the view model that the save writes to.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.game.gametools.gamekeypad.vm.VirtualKeyBoardVM

import databinding.SaveAsDialogBinding

import keysettings.SwitchRowBinding

import res.LayoutIds
import res.ResourceIds
import res.ViewIds

import viewutil.ViewBindingUtils

class SettingsSaveAsDialog(
    context: Context,
    themeResId: Int,
    val virtualKeyBoardVM: VirtualKeyBoardVM,
    val listener: SaveAsListener
) :
    AlertDialog.Builder(context, themeResId) {
    val root: SaveAsDialogBinding
    private lateinit var dialog: AlertDialog

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(LayoutIds.cnf_layout_keyboard_settings_dialog_save_as, null, false)
        // A missing view throws NullPointerException naming its resource, and the inflated root
        // must be a RelativeLayout for the binding cast to succeed.
        val editTextName = ViewBindingUtils.findChildViewById(ViewIds.edit_text_name, rootView) as EditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.edit_text_name)
            )
        val textWarning = ViewBindingUtils.findChildViewById(ViewIds.text_warning, rootView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.text_warning)
            )
        root = SaveAsDialogBinding(
            rootView as RelativeLayout, editTextName, textWarning
        )
        initView()
    }

    override fun create(): AlertDialog {
        // dialog is lateinit and only assigned here, so the show listener and onSaveClick need
        // create to have run first, as Builder.show() does.
        dialog = super.create()
        // Dialog width is 40% of the display width.
        dialog.setOnShowListener {
            val window: Window = dialog.getWindow()!!
            val display = window.windowManager.defaultDisplay
            val layoutParams = dialog.getWindow()!!.attributes
            layoutParams.width = (display.width * 0.4).toInt()
            // Save starts enabled only if the name field already holds text when the dialog
            // appears.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                it.isEnabled = root.editTextName.text.isNotEmpty()
            }
            // Setting click listeners on the buttons here replaces the empty builder handlers, so
            // a click no longer dismisses the dialog automatically.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setOnClickListener { view -> onSaveClick(view) }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setOnClickListener { view -> onCancelClick(view) }
        }
        return dialog
    }

    private fun initView() {
        setTitle(ResourceIds.cnf_gamepad_settings_save_as_title)
        root.editTextName.addTextChangedListener(EditNameWatcher(this))
        root.editTextName.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
        setView(root.rootView)
        setPositiveButton(ResourceIds.cnf_save) { _: DialogInterface?, _: Int -> }
        setNegativeButton(ResourceIds.cnf_cancel) { _: DialogInterface?, _: Int -> }
        setOnCancelListener { onCancelDialog() }
    }

    private fun onCancelDialog() {
        (listener as SwitchRowBinding).cancelSaveAs()
    }

    private fun onCancelClick(view: View?) {
        (listener as SwitchRowBinding).cancelSaveAs()
    }

    private fun onSaveClick(view: View?) {
        // Null text becomes the empty string, and currentKeySet must be non-null or the !! throws
        // before anything is saved.
        val name = root.editTextName.text?.toString() ?: ""
        val panel = (listener as SwitchRowBinding).target as KeyboardSettingsPanel
        val currentKeySet = panel.virtualKeyBoardVM.currentKeySet!!
        currentKeySet.name = name
        val vm = panel.virtualKeyBoardVM
        currentKeySet.gamePackage = vm.currentGamePackage
        // Saved key sets get ids starting at 1000.
        var maxId = vm.maxId
        if (maxId < 1000) {
            currentKeySet.id = 1000
        } else {
            maxId++
            currentKeySet.id = maxId
        }
        // Name, package and id are all set before the insert. Then the panel's dialog is
        // dismissed, its save-as button is deselected and mapping is made visible, before
        // afterSaveKeySet runs.
        vm.insertKeySet(currentKeySet)
        panel.dialog?.dismiss()
        panel.binding.saveAsButton.isSelected = false
        vm.mappingVisibility.value = true
        vm.afterSaveKeySet()
    }
}
