package o;

public interface LoadListener extends ProviderHolder{
    /**
     * Receives a DensityScope on load and also carries ProviderHolder's contract.
     */
    void onLoad(DensityScope densityScope);
}
