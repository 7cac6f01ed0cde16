// Stand-in for the anywheresoftware.b4a runtime's B4AActivity: marks an activity module.
package anywheresoftware.b4a;

public interface B4AActivity {
}
