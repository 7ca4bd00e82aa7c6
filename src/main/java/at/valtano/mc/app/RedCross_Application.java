package at.valtano.mc.app;

import android.app.Application;

/**
 * This class declare the global variables that should be accessible in every activity.
 *
 */
public class RedCross_Application extends Application {
    /**
     * Both values stay null until set; activities share them through the single Application
     * instance.
     */
    private String m_storage;
    private String m_storedView;

    public String getStorage() {
    return m_storage;
}
    public void setStorage(String storage) {
        this.m_storage = storage;
    }


public String getStoredView(){
		return m_storedView;
}


public void setStoredView(String storedView) {
	this.m_storedView = storedView;
}

}
