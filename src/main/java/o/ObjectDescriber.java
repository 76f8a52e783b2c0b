/*
 * Builds a toString-style description such as Name{a=1, b} from a singly linked list of named or
 * unnamed values. The builder keeps a valueless head node and a tail pointer. Each add call links
 * a new node at the tail and returns the builder for chaining. toString walks from head.next and
 * joins the entries with ", ".
 */
package o;

import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class ObjectDescriber {
	public static final class Builder {
		private ValueNode tail;
		private final ValueNode head;
		private boolean omitNullValues;
		private boolean omitEmptyValues;
		private final String className;
		
		public Builder(String className, byte b) {
			this(className);
		}
		
		private Builder(String className) {
			this.head = new ValueNode((byte) 0);
			this.tail = this.head;
			this.omitNullValues = false;
			this.omitEmptyValues = false;
			this.className = className;
		}
		
		public final Builder addField(String name, int value) {
			// The int is stored as its decimal string, so toString prints it unchanged.
			String text = String.valueOf(value);
			ObjectDescriber.Builder.ValueNode node = new ObjectDescriber.Builder.HeadNode((byte) 0);
			tail.next = node;
			tail = node;
			node.value = text;
			node.name = name;
			return this;
		}
		
		@Override
		public final String toString() {
			java.lang.StringBuilder result = new java.lang.StringBuilder(32);
			result.append(this.className);
			result.append('{');
			String separator = "";
			
			ValueNode node;
			for(node = this.head.next; node != null; node = node.next){
				Object value = node.value;
				result.append(separator);
				String name = node.name;
				// Entries added by addValue have no name and print as the value alone.
				if(name != null){
					result.append(name);
					result.append('=');
				}
				if(value != null && value.getClass().isArray()){
					String arrayText = Arrays.deepToString(new Object[]{value});
					// Calling deepToString on a one-element wrapper prints arrays of any element
					// type and nesting; an int[]{1, 2} gives "[[1, 2]]", and dropping the first
					// and last characters leaves "[1, 2]".
					result.append(arrayText, 1, arrayText.length() - 1);
				}else{
					result.append(value);
				}
				separator = ", ";
			}
			return result.append('}').toString();
		}
		
		public final Builder addField(String name, @CheckForNull Object value) {
			ObjectDescriber.Builder.ValueNode node = new ObjectDescriber.Builder.ValueNode((byte) 0);
			tail.next = node;
			tail = node;
			node.value = value;
			node.name = name;
			return this;
		}
		
		public final Builder addValue(@CheckForNull Object value){
			ObjectDescriber.Builder.ValueNode node = new ObjectDescriber.Builder.ValueNode((byte) 0);
			this.tail.next = node;
			this.tail = node;
			node.value = value;
			return this;
		}
		
		static class ValueNode {
			
			@CheckForNull
			ValueNode next;
			@CheckForNull
			String name;
			@CheckForNull
			Object value;
			
			private ValueNode() {
			}
			
			ValueNode(byte b) {
				this();
			}
			
		}
		
		static final class HeadNode extends ValueNode{
			
			private HeadNode(){
				super((byte) 0);
			}
			
			HeadNode(byte b){
				this();
				
			}
		}
	}
}
