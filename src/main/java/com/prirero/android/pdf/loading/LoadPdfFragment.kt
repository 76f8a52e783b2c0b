/*
 * Shows a dialog while a PDF is prepared, then hands the file on to the PDF viewer. The fragment's
 * arguments hold a DocumentNavDoc, a PDFDocument, or both. The companion builder refuses a bundle
 * that has neither. The view model factory turns these arguments into the PDFDocument that
 * PdfViewModel loads. Once pdfFile emits, the fragment navigates to ShowPdfFragment if a file
 * arrived and closes itself either way.
 */
package com.prirero.android.pdf.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prirero.android.R
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import o.MainApplication
import o.PdfViewModel
class LoadPdfFragment : DialogFragment() {

    private var navDoc: DocumentNavDoc? = null

    /**
     * This factory lambda runs only when viewModel is first read, in onViewCreated. It reads the
     * arguments on its own rather than using the navDoc field.
     */
    private val viewModel: PdfViewModel by viewModels {
        val navDoc = requireArguments().getSerializable(NAV_DOG_ARG) as? DocumentNavDoc

        // A nav doc takes precedence over a directly passed PDF.
        val directPdf = if (navDoc != null) {
            with(navDoc) {
                // The nav doc's isNoCache value becomes PDFDocument.noCache.
                PDFDocument(id, docLocation, title, isNoCache)
            }
        } else {
            // The builder makes sure at least one argument is present, so the direct PDF is
            // non-null whenever the nav doc is missing.
            requireArguments().getParcelable<PDFDocument>(DIRECT_PDF_ARG)!!
        }

        PdfViewModel.Factory(directPdf)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navDoc = requireArguments().getSerializable(NAV_DOG_ARG) as? DocumentNavDoc
        // Back presses and outside touches cannot close the dialog, so only the observer below
        // dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_load_pdf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.pdfFile.observe(viewLifecycleOwner) { file ->

            file?.let {
                // FileProvider.getUriForFile throws if the file is outside the paths configured
                // for this authority.
                val args = ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(
                        FileProvider.getUriForFile(MainApplication.appContext(), "com.prirero.eventspace.fileprovider", it),
                        navDoc)

                findNavController().navigate(R.id.to_fragment_pdf, args, null)
            }

            // This runs for a null file too, so a missing file closes the dialog without
            // navigating.
            dismiss()
        }
    }

    companion object {
        private const val NAV_DOG_ARG = "nav_doc_arg"
        private const val DIRECT_PDF_ARG = "direct_pdf_arg"

        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc?): Bundle {
            return newBundleWithNavDoc(navDoc, null)
        }

        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc?, directPdf: PDFDocument?): Bundle {
            // A bundle with neither source would make the view model factory fail later, so it is
            // rejected here.
            if (navDoc == null && directPdf == null) {
                throw RuntimeException("No content!")
            }

            val bundle = Bundle()
            bundle.putSerializable(NAV_DOG_ARG, navDoc)
            bundle.putParcelable(DIRECT_PDF_ARG, directPdf)
            return bundle
        }
    }
}
