/*
 * A single shared instance of DescriptorBase with no members of its own.
 */
package o

object DefaultContributedDescriptors : DescriptorBase()
