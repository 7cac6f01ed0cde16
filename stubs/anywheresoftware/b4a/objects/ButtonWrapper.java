// Stand-in for the anywheresoftware.b4a runtime's ButtonWrapper: a Button (tag, visibility and background come from ViewWrapper).
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
}
