// Stand-in for the data binding runtime's DataBindingComponent (android.databinding): the component handed to bindings.
package android.databinding;

public interface DataBindingComponent {
}
