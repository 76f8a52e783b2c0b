package o;

public interface ModifierNodeListener extends ProviderHolder {
    void processProofOfWork(LayoutValue layoutValue);
}
