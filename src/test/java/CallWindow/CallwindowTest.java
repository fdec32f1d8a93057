/*
 * Tests the Callwindow helpers on a live JavaFX toolkit that is started once for the class. Each
 * test body runs on the FX application thread through onFx, which blocks the JUnit thread until
 * the body ends and rethrows its failures there. Views come from /example/Part.fxml, whose root is
 * a Label, and windows opened by call are looked up again by their title.
 */
package CallWindow;

import static org.junit.jupiter.api.Assertions.*;

import java.io.UncheckedIOException;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.*;
import javafx.application.Platform;
import javafx.event.*;
import javafx.scene.Scene;
import javafx.scene.control.*;
import javafx.scene.input.*;
import javafx.scene.layout.*;
import javafx.scene.text.Text;
import javafx.stage.*;
import org.junit.jupiter.api.*;

class CallwindowTest {

    @BeforeAll
    static void startToolkit() {
        // Keeps the toolkit running when windows close, so later tests can still post work to it.
        Platform.setImplicitExit(false);
        Platform.startup(() -> {});
    }

    static void onFx(Runnable task) throws Exception {
        // Wrapping the task in a FutureTask lets get rethrow an assertion error from the FX thread
        // inside an ExecutionException, and fail with TimeoutException after 10 seconds if the
        // task never finishes.
        FutureTask<Void> done = new FutureTask<>(task, null);
        Platform.runLater(done);
        done.get(10, TimeUnit.SECONDS);
    }

    static Stage opened(String title) {
        // Casts each showing window to Stage and takes the first one with the given title; get
        // throws NoSuchElementException when none matches.
        return (Stage) Window.getWindows().stream().filter(w -> title.equals(((Stage) w).getTitle())).findFirst().get();
    }

    /**
     * Builds a primary-button event with one click, no modifier keys and the primary button held,
     * carrying both scene and screen coordinates.
     */
    static MouseEvent mouse(EventType<MouseEvent> type, double sceneX, double sceneY, double screenX, double screenY) {
        return new MouseEvent(type, sceneX, sceneY, screenX, screenY, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null);
    }

    @Test
    void callOpensTheViewWithTitleIconAndTheStyleOfItsPosition() throws Exception {
        onFx(() -> {
            // Positions 0, 1 and 2 give a decorated resizable window, a non-resizable one and an
            // undecorated one, as the assertions below check.
            for (int position = 0; position <= 2; position++) {
                Callwindow.Methode.call("/example/Part.fxml", "window " + position, position, "/example/icon.png");
            }
            Stage other = opened("window 0"), fixed = opened("window 1"), undecorated = opened("window 2");
            assertInstanceOf(Label.class, other.getScene().getRoot());
            assertFalse(other.getIcons().get(0).isError());
            assertTrue(other.isResizable());
            assertEquals(StageStyle.DECORATED, other.getStyle());
            assertFalse(fixed.isResizable());
            assertEquals(StageStyle.UNDECORATED, undecorated.getStyle());
        });
    }

    @Test
    void callAndCallWindowReportAnInvalidView() throws Exception {
        onFx(() -> {
            // Comparing the window count before and after shows that a failed load opens no
            // window.
            int before = Window.getWindows().size();
            assertThrows(UncheckedIOException.class, () -> Callwindow.Methode.call("/bad.fxml", "bad", 0, "/example/icon.png"));
            assertEquals(before, Window.getWindows().size());
            assertThrows(UncheckedIOException.class, () -> Callwindow.Methode.CallWindow(new StackPane(), "/bad.fxml"));
        });
    }

    @Test
    void callWindowReplacesEveryChildWithTheView() throws Exception {
        onFx(() -> {
            // Both existing children must be gone, leaving only the loaded Label.
            StackPane screen = new StackPane(new Label("a"), new Label("b"));
            Callwindow.Methode.CallWindow(screen, "/example/Part.fxml");
            assertEquals(1, screen.getChildren().size());
            assertEquals("A view loaded by CallWindow", ((Label) screen.getChildren().get(0)).getText());
        });
    }

    @Test
    void makeStackKeepsTheGrabbedPointUnderThePointer() throws Exception {
        onFx(() -> {
            AnchorPane pane = new AnchorPane();
            Stage stage = new Stage();
            stage.setScene(new Scene(pane, 100, 100));
            stage.show();
            Callwindow.MakeStack(pane);
            // Pressing at scene point (40, 10) and then dragging to screen point (500, 300) must
            // move the stage to 500 - 40 = 460 and 300 - 10 = 290, which keeps the grabbed point
            // under the pointer.
            Event.fireEvent(pane, mouse(MouseEvent.MOUSE_PRESSED, 40, 10, 0, 0));
            Event.fireEvent(pane, mouse(MouseEvent.MOUSE_DRAGGED, 0, 0, 500, 300));
            assertEquals(460, stage.getX());
            assertEquals(290, stage.getY());
        });
    }

    @Test
    void initFieldsClearsEachHandledTypeAndLeavesOthers() throws Exception {
        onFx(() -> {
            TextField field = new TextField("a");
            PasswordField password = new PasswordField();
            password.setText("b");
            TextArea area = new TextArea("c");
            DatePicker date = new DatePicker(LocalDate.now());
            ComboBox<String> combo = new ComboBox<>();
            combo.setValue("d");
            Label label = new Label("e");
            Text text = new Text("f");
            Button other = new Button("g");
            // The text controls, date picker, combo box and label end null, the Text node ends
            // empty, and the Button, a type that is not handled, keeps its text.
            Callwindow.initFields(field, password, area, date, combo, label, text, other);
            assertNull(field.getText());
            assertNull(password.getText());
            assertNull(area.getText());
            assertNull(date.getValue());
            assertNull(combo.getValue());
            assertNull(label.getText());
            assertEquals("", text.getText());
            assertEquals("g", other.getText());
        });
    }

    @Test
    void localTimeKeepsTheLabelAtTheCurrentTime() throws Exception {
        Label clock = new Label();
        onFx(() -> Callwindow.LocalTime(clock));
        DateTimeFormatter format = DateTimeFormatter.ofPattern("HH:mm:ss");
        for (int i = 0; i < 2; i++) {
            // Sleeping over a second lets at least one update pass. The label may trail by a
            // second, so both the current and the previous second are accepted, and two rounds
            // show that it keeps updating.
            Thread.sleep(1100);
            onFx(() -> {
                LocalTime now = LocalTime.now();
                assertTrue(List.of(now.format(format), now.minusSeconds(1).format(format)).contains(clock.getText()));
            });
        }
    }
}
