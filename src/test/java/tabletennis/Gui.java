/*
 * Test helpers that start clients and work them as a player would. Every change to Swing state
 * goes through edt, which runs it on the event dispatch thread and waits, rethrowing what it
 * threw. Lookups search a container's whole component tree with all, by type and then by text or
 * position. Anything that arrives over the network is awaited with waitFor, which polls a
 * condition for about ten seconds before failing the test.
 */
package tabletennis;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

/**
 * Starts clients as Main.main does, each in its own window, and works them as a player would.
 */
class Gui {

    interface Action {
        void run() throws Exception;
    }

    static void edt(Action action) throws Exception {
        try {
            EventQueue.invokeAndWait(() -> {
                try {
                    action.run();
                } catch (Exception ex) {
                    // Runnable cannot throw checked exceptions, so they are wrapped here and come
                    // out of invokeAndWait as its cause.
                    throw new RuntimeException(ex);
                }
            });
        } catch (InvocationTargetException ex) {
            // Rethrows what the action threw, a checked one still inside its RuntimeException
            // wrapper, instead of InvocationTargetException.
            throw (Exception) ex.getCause();
        }
    }

    static Main start() throws Exception {
        // Both are looked up as declared members and made accessible, so they are callable
        // whatever their access.
        Constructor<Main> constructor = Main.class.getDeclaredConstructor(String[].class);
        Method startApplication = Main.class.getDeclaredMethod("startApplication");
        constructor.setAccessible(true);
        startApplication.setAccessible(true);
        AtomicReference<Main> main = new AtomicReference<>();
        edt(() -> {
            main.set(constructor.newInstance((Object) new String[0]));
            startApplication.invoke(main.get());
        });
        return main.get();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 checks 100 ms apart, about ten seconds; a final check decides pass or fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
    }

    static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            // Depth-first in component order, so a matching container is listed before what it
            // contains.
            if (component instanceof Container) {
                found.addAll(all((Container) component, type));
            }
        }
        return found;
    }

    static void click(Container container, String text) throws Exception {
        for (AbstractButton button : all(container, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                edt(button::doClick);
                return;
            }
        }
        fail("no button " + text);
    }

    static List<String> labels(Container container) {
        List<String> texts = new ArrayList<>();
        for (JLabel label : all(container, JLabel.class)) {
            texts.add(label.getText());
        }
        return texts;
    }

    /**
     * Types the name and the port into the server selector and presses "Csatlakozás".
     */
    static void connect(Main main, String name, int port) throws Exception {
        List<JTextField> fields = all(main.ssp, JTextField.class);
        edt(() -> {
            fields.get(0).setText(name);
            // Index 0 takes the name and index 2 the port; index 1 keeps what it holds.
            fields.get(2).setText(String.valueOf(port));
        });
        click(main.ssp, "Csatlakozás");
    }

    static boolean listed(PlayerSelectorPanel lobby, String name) {
        return indexOf(lobby, name) >= 0;
    }

    private static int indexOf(PlayerSelectorPanel lobby, String name) {
        ListModel model = lobby.playerList.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            // Comparing from the name side copes with null elements in the model.
            if (name.equals(model.getElementAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Presses and releases the mouse on the name in the lobby list, as a click does.
     */
    static void pick(PlayerSelectorPanel lobby, String name) throws Exception {
        JList list = lobby.playerList;
        edt(() -> {
            int index = indexOf(lobby, name);
            // One pixel inside the cell's corner, so the press and release land on that row.
            Rectangle cell = list.getCellBounds(index, index);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1));
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1));
        });
    }

    /**
     * Waits for a message dialog, closes it and returns its message.
     */
    static Object dismissDialog() throws Exception {
        AtomicReference<JDialog> dialog = new AtomicReference<>();
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                // If several dialogs are showing, the last one in the window list is taken.
                if (window instanceof JDialog && window.isShowing()) {
                    dialog.set((JDialog) window);
                }
            }
            return dialog.get() != null;
        });
        // The message of the first option pane in the dialog.
        Object message = all(dialog.get(), JOptionPane.class).get(0).getMessage();
        edt(dialog.get()::dispose);
        return message;
    }

    static void disposeWindows() throws Exception {
        edt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }
}
