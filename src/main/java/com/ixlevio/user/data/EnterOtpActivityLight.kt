/*
 * Hosts the OTP step of the login flow, turning each incoming intent, first or re-delivered, into
 * a login fragment built by LoginFlowFactory from its phone id, number and source.
 */
package com.ixlevio.user.data

import android.content.Intent
import android.os.Bundle
import com.freedomcorp.R
import com.ixlevio.common.base.BaseFragmentHostActivity
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.VehicleNavigator
import com.ixlevio.user.login.LoginFlowFactory
import javax.inject.Inject

class EnterOtpActivityLight : BaseFragmentHostActivity() {


    /**
     * Injection runs in the constructor, so activityNavigator is set before onCreate.
     */
    init {
        ComponentFactory.getInstance().activityComponent().inject(this)
    }

    @Inject
    lateinit var activityNavigator: VehicleNavigator


    private fun handleIntent(intent: Intent?) {
        // Missing extras fall back to 0L and empty strings, so a bare intent still builds a
        // fragment.
        val phoneId = intent?.getLongExtra("phone_id", 0L) ?: 0L
        val number = intent?.getStringExtra("number") ?: ""
        val source = intent?.getStringExtra("source") ?: ""
        // "sign_in" must match exactly while "forgot_sign_in" ignores case, so "Forgot_Sign_In"
        // hides the action bar but "SIGN_IN" does not.
        if (source == "sign_in" || source.equals("forgot_sign_in", ignoreCase = true)) {
            supportActionBar?.hide()
        }
        showFragment(LoginFlowFactory.create(number, phoneId, source), false, "")

    }

    override fun shouldShowBackButton(): Boolean = true

    override fun getContainerId(): Int = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_otp)
        handleIntent(intent)
    }


    /**
     * Uses the delivered intent directly; getIntent() keeps returning the first one, since
     * setIntent is not called.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
