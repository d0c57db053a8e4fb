// Stand-in for ObjectBox 1.x (io.objectbox): only a parameter type here; the store locks itself.
package io.objectbox;

public class Transaction {
}
