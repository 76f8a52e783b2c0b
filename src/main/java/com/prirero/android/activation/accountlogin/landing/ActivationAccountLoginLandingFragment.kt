/*
 * Binds the title, description, manual-login text and button, then lets an AccountLoginPresenter
 * fill them. The enabled button asks the presenter for the email activation, and the manual-login
 * text asks it for manual login. The presenter answers through two navigation methods that use the
 * nav controller, and only the email page receives a bundle.
 */
package com.prirero.android.activation.accountlogin.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountLoginActivationLandingBinding
import app.AccountLoginContract
import app.AccountLoginPresenter

/**
 * The account login page the login configuration's account_login page opens: its button mails a
 * sign-in link through the email page, "log in manually" opens the account email page.
 */
class ActivationAccountLoginLandingFragment : ActivationPageFragment(), AccountLoginContract.View {

    private lateinit var presenter: AccountLoginContract.Presenter
    private lateinit var loginManuallyTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the other account pages, this presenter takes no scheme, only this fragment as
        // its view.
        presenter = AccountLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountLoginActivationLandingBinding.inflate(inflater)
        titleTextView = binding.title
        descriptionTextView = binding.description
        loginManuallyTextView = binding.loginManually
        button = binding.button as MaterialButton

        // After the views are bound: the presenter writes the texts into them.
        presenter.render()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onEmailActivation()
            }
        }
        // This listener runs whatever isButtonEnabled says, unlike the button's.
        loginManuallyTextView.setOnClickListener { presenter.onManualLogin() }
    }

    override fun displayLoginManuallyText(props: String) {
        loginManuallyTextView.text = props
    }

    override fun showActivationEmailFragment(params: Bundle) {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_email_login, params, null)
    }

    override fun showActivationAccountLoginFragment() {
        // Opens the account email page with no arguments, since that page asks for the email
        // itself.
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_account_login_manual, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loginManuallyTextView.setOnClickListener(null)
    }
}
