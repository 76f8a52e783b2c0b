/*
 * Hosts a diagnostics screen in a fragment with a toolbar, handing view building and refresh to a
 * createDeserializationContext object made from the inflated f_diagnostics layout. onCreateView
 * must run first, because onActivityCreated and onResume unwrap mView with !!. The toolbar
 * navigation button and the system back button both lead to removeSelf, which takes the fragment
 * out with a plain remove transaction.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.R
import androidx.activity.OnBackPressedCallback
import o.createDeserializationContext

class DiagnosticsFragment : CoreFragment() {

    protected var mView:createDeserializationContext? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mView!!.MediaMetadataCompat()

        activity?.let {
            // The callback is tied to viewLifecycleOwner, so it is dropped when the view goes away
            // and stops catching back presses after that.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    removeSelf()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasToolbar = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = createDeserializationContext(this,
                inflateFragmentView(inflater, container, R.layout.f_diagnostics))

        return mView!!.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar!!.setNavigationOnClickListener { removeSelf() }
    }

    override fun onResume() {
        super.onResume()
        mView!!
        createDeserializationContext.`MediaBrowserCompat$CustomActionResultReceiver`()
    }

    fun removeSelf() {
        // Stop user from clicking any more
        toolbar!!.setNavigationOnClickListener(null)

        val supportFragmentManager = requireActivity().supportFragmentManager

        val localFragmentManager = supportFragmentManager.beginTransaction()
        // The transaction is not added to the back stack, so a later back press cannot undo the
        // removal.
        localFragmentManager.remove(this as Fragment).commit()
    }

}
