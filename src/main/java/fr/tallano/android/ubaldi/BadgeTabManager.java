/*
 * Keeps one process-wide instance, replaced by each init call, that forwards badge numbers to a
 * BadgeTabWidget; getInstance returns null until init has run.
 */
package fr.tallano.android.ubaldi;

public class BadgeTabManager {
	private static BadgeTabManager m_instance;

	private final BadgeTabWidget m_tabWidget;

	private BadgeTabManager(BadgeTabWidget tabWidget) {
		m_tabWidget = tabWidget;
	}

	public static void init(BadgeTabWidget tabWidget) {
		m_instance = new BadgeTabManager(tabWidget);
	}

	public static BadgeTabManager getInstance() {
		return m_instance;
	}

	public void setBadgeAtIndex(int num, int index) {
		m_tabWidget.setBadgeAtIndex(num, index);
	}
}
