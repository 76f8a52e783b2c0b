/*
 * Holds signatures and lets callers append one, read the list or replace it. Every operation may
 * throw.
 */
package o;

import com.pspdfkit.signatures.Signature;

import java.util.List;

public interface SignatureStore {
    void addSignature(Signature signature) throws Exception;

    List<Signature> getSignatures() throws Exception;

    void setSignatures(List<Signature> signatures) throws Exception;
}
