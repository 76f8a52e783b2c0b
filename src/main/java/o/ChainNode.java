/*
 * Parent-linked abstract node whose subclasses write given bytes into an output buffer; ROOT is
 * one shared node.
 */
package o;

abstract class ChainNode {
    static final ChainNode ROOT = new SimpleChainNode(null, 0, 0);
    final ChainNode parent;

    abstract void writeTo(OutputBuffer buffer, byte[] bytes);

    ChainNode(ChainNode parent) {
        this.parent = parent;
    }
}
