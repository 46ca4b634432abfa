/*
 * Declares an empty package-private class with no fields or methods.
 */
package joey.present.view.ui;

class EmptyPlaceholder {
}
