package section;

import androidx.lifecycle.ViewModel;

/** State of the colour section that outlives its views: the page shown of each pager. */
public class ColorViewModel extends ViewModel {
    public int primaryPage;
    public int secondaryPage;
}
