/*
 * An Application subclass with no members, so it keeps every default behaviour.
 */
package fr.tallano.android.ubaldi;

import android.app.Application;

public class Ubaldi extends Application {
}
