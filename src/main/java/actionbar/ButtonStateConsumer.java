package actionbar;

import android.view.View;

import java.util.function.Consumer;

/** Shows the content view that belongs to button (its tag) and hides the others. */
public final class ButtonStateConsumer implements Consumer<View> {
    public final ActionBarButton button;

    public ButtonStateConsumer(ActionBarButton button) {
        this.button = button;
    }

    @Override
    public void accept(View view) {
        view.setVisibility(view.getTag() == button ? View.VISIBLE : View.GONE);
    }
}
