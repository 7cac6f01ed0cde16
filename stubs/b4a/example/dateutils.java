// Stand-in for the dateutils library module: the app uses none of its date subs, only the process globals that every module runs.
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
