package app;

public interface ProtoRegistry {
    <TInput> PayloadTransport<TInput> createCodec(String protoName, Class<TInput> cls, PayloadEncoding encoding, PayloadTransformer<TInput, byte[]> transformer);
}
