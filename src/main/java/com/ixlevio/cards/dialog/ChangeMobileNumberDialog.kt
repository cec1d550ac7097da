/*
 * Shows an untitled dialog, which the back button and outside touches cannot close, that asks for
 * a new mobile number. The caller builds it through create, which stores the given view, wrapped
 * in a ViewSerializer, under "current_selected_view" in the arguments. onCreateView binds the
 * layout, injects dependencies, labels the buttons and focuses the number field. On confirm, the
 * entered text and the view unwrapped from the arguments are posted as a UserApprovedEvent on the
 * default EventBus, and then the dialog dismisses with true. Cancel dismisses with false and posts
 * nothing.
 */
package com.ixlevio.cards.dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.freedomcorp.R
import com.ixlevio.cards.model.MobileNumberChangeRequest
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.ui.BaseDialog
import com.ixlevio.util.KeyboardUtils
import com.ixlevio.events.model.UserApprovedEvent
import org.greenrobot.eventbus.EventBus

class ChangeMobileNumberDialog : BaseDialog() {

    @BindView(R.id.cancel_button)
    lateinit var cancelButtonLayout: LinearLayout
    @BindView(R.id.addMoneyButton)
    lateinit var addMoneyButtonLL: LinearLayout
    @BindView(R.id.mobileNo)
    lateinit var mobileNumber: EditText
    @BindView(R.id.add_money_button_text)
    lateinit var addMoneyButtonTv: TextView
    @BindView(R.id.cancel_button_text)
    lateinit var cancelButtonTv: TextView
    var mContext : Context?=null

    /**
     * Both buttons share this listener and it tells them apart by view id. The event is posted
     * before dismissing, so the request is built from the field's text while the dialog is still
     * showing.
     */
    private var clickListener = View.OnClickListener { view ->
        if (view.id == cancelButtonLayout.id) {
            dismissWithResult(false)
        } else if (view.id == addMoneyButtonLL.id) {
            handleAddClick(view)
            dismissWithResult(true)
        }
    }

    /**
     * The text is passed on as typed, even when it is empty. The !! and the cast throw if the
     * dialog was not built through create, since then the argument is missing.
     */
    private fun buildChangeRequest(): MobileNumberChangeRequest {
        val mobileNumberText = mobileNumber.text.toString()
        val arg = arguments!!
        val serializedView = arg.getParcelable<Parcelable>("current_selected_view")
        val currentSelectedView =  (serializedView as ViewSerializer).getView()
        return MobileNumberChangeRequest(mobileNumberText, currentSelectedView)
    }

    private fun setButtonLabels() {
        cancelButtonTv.text = getString(R.string.cancel_text)
        addMoneyButtonTv.text = getString(R.string.change_text)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_change_mobile_number, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With this off, only the two buttons can end the dialog, so every close goes through
        // dismissWithResult.
        isCancelable = false
        // Binding must come before setButtonLabels and the listener setup. Those read lateinit
        // fields that only ButterKnife.bind fills, and reading them earlier throws.
        ButterKnife.bind(this, view)
        ComponentFactory.getInstance().getComponent().inject(this)

        setButtonLabels()
        cancelButtonLayout.setOnClickListener(clickListener)
        addMoneyButtonLL.setOnClickListener(clickListener)
        KeyboardUtils.focusAndShowKeyboard(activity!!, mobileNumber)
        return view
    }

    /**
     * This repeats the listener's id check, so only the confirm button posts an event.
     */
    private fun handleAddClick(view: View) {
        val id = view.id
        if (id == addMoneyButtonLL.id) {
            EventBus.getDefault().post(UserApprovedEvent("change_mobile_nunmber_user_approved", buildChangeRequest()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String? {
        return null
    }

    companion object {

        /**
         * This is the factory the dialog expects to be built through, because buildChangeRequest
         * reads back the argument stored here under the same key.
         */
        fun create(currentSelectedView: View): ChangeMobileNumberDialog {
            val dialog = ChangeMobileNumberDialog()
            val args = Bundle()
            args.putParcelable("current_selected_view", ViewSerializer(currentSelectedView))
            dialog.arguments = args
            return dialog
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on the field with a 300 ms delay, so it runs after onResume returns. Nothing is
        // shown if the dialog is detached by then.
        mobileNumber.postDelayed(Runnable {
            val imgr = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imgr?.showSoftInput(mobileNumber, 0)
        }, 300)
    }
}
