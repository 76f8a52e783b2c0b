package com.pspdfkit.jetpack.compose

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle.State.CREATED
import androidx.lifecycle.withStarted
import com.pspdfkit.R
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.ik
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfUiFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import support.DocumentListenerAdapter
import support.DocumentState
import support.UiFragmentBuilder

/**
 * Displays a PDF document in a [PdfUiFragment].
 */
@Composable
@Suppress("FunctionName")
public fun DocumentView(
    uri: Uri,
    modifier: Modifier = Modifier
) {
    val configuration = PdfActivityConfiguration.Builder(LocalContext.current).build()
    // A change of uri or configuration discards the saved state and starts a fresh DocumentState.
    val state = rememberSaveable(uri, configuration, saver = DocumentState.Saver) {
        DocumentState(uri, configuration)
    }
    DocumentView(
        state = state,
        modifier = modifier
    )
}

/**
 * Displays a PDF document in a [PdfUiFragment].
 */
@Composable
@Suppress("FunctionName")
public fun DocumentView(
    state: DocumentState,
    modifier: Modifier = Modifier
) {
    // The fragment is committed through this activity's supportFragmentManager, so any other
    // context type throws NonFragmentActivityException.
    val context = LocalContext.current as? FragmentActivity ?: throw NonFragmentActivityException()
    // A new fragment is built only when uri or configuration changes, which also restarts the
    // LaunchedEffect below.
    val fragment = remember(state.uri, state.configuration) {
        val uris = arrayOf(state.uri)
        ik.a(context, "context")
        ik.a(uris, "Can't create document with null or empty document URI(s).")
        UiFragmentBuilder(context, listOf(*uris))
            .configuration(state.configuration)
            .build()
    }

    AndroidView(
        factory = { context ->
            FragmentContainerView(context).apply { id = R.id.pspdf__compose_fragment_container }
        },
        modifier = modifier,
        update = {
            if (fragment.lifecycle.currentState >= CREATED) {
                /* Synchronize pageFlow and PdfFragment */
                fragment.pageIndex = state.pageFlow.value
            }
        }
    )

    /*
     * Puts the fragment into the container and, once its lifecycle is at least STARTED,
     * forwards page changes of the document to the state.
     */
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(fragment) {
        // commitNow attaches the fragment synchronously, so its lifecycle can advance before
        // withStarted waits on it.
        context.supportFragmentManager.commitNow {
            // The container id must match the one set on the FragmentContainerView in the factory.
            replace(R.id.pspdf__compose_fragment_container, fragment)
        }

        /* Suspend routine and only proceed when current lifecycle state is >= STARTED . */
        fragment.lifecycle.withStarted {
            fragment.requirePdfFragment().observeDocument { pageIndex ->
                coroutineScope.launch(Dispatchers.Main.immediate) {
                    // The listener callback cannot suspend, so each emit runs in its own
                    // coroutine, started immediately on the main thread to keep page order.
                    state.pageFlow.emit(pageIndex)
                }
            }
        }
    }
}

/**
 * Adds a document listener to this fragment that reports page indexes to [emitter].
 */
public fun PdfFragment.observeDocument(emitter: (Int) -> Unit) {
    addDocumentListener(DocumentListenerAdapter(emitter))
}
