/*
 * Holds a member's name, owner, descriptor and list, and builds a text key from the first three.
 */
package app;

public final class MemberKey
{
    final String desc;
    final NameList list;
    final String name;
    final String owner;
    
    public MemberKey(final String name, final String owner, final String desc, final NameList list) {
        this.name = name;
        this.owner = owner;
        this.desc = desc;
        this.list = list;
    }
    
    // Formatted as owner#name#desc.
    final String toKey() {
        return String.format("%s#%s#%s", this.owner, this.name, this.desc);
    }
}
