/*
 * CREATE TABLE IF NOT EXISTS lets _initialize run on every start: tables that already exist keep
 * their rows.
 */
package com.LanteRo.fiveaces;

import anywheresoftware.b4a.BA;

public class dbconnect {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL database = null;
 //Opens the app's database and creates the tables that main reads and writes; no rows are added
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
database = new anywheresoftware.b4a.sql.SQL();
// True lets SQL create fiveaces.db in the internal folder when the file is missing.
database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fiveaces.db",anywheresoftware.b4a.keywords.Common.True);
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS timer (ID INTEGER PRIMARY KEY, tally TEXT)");
// gear_ratio and tire hold only an ID column.
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS gear_ratio (ID INTEGER PRIMARY KEY)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS tire (ID INTEGER PRIMARY KEY)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS ignition (ID INTEGER PRIMARY KEY, mode TEXT, engine TEXT)");
return "";
}
}
