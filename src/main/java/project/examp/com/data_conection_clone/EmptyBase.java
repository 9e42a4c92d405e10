/*
 * Declares an abstract class with no members, which other classes can extend.
 */
package project.examp.com.data_conection_clone;

public abstract class EmptyBase {
}
