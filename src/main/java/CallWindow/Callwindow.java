/*
 * Holds shared JavaFX window helpers: opening an FXML view in a new stage, swapping a view into a
 * StackPane, dragging a window by a pane, clearing input controls and running a live clock label.
 * Both FXML loaders resolve the path against this class's resources and rethrow load failures as
 * unchecked exceptions. The drag helper keeps its press offset in static fields that every
 * registered pane shares.
 */
package CallWindow;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalTime;

import javafx.animation.AnimationTimer;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Callwindow {

    /**
     * Scene coordinates of the last mouse press on any pane given to MakeStack; a drag subtracts
     * them so the window keeps its grip point instead of jumping to the cursor.
     */
    private static double x = 0, y = 0;

    public static Callwindow Methode = new Callwindow();

    /**
     * position 1 makes the stage fixed-size, 2 removes its decorations, and any other value keeps
     * the defaults.
     */
    public void call(String url, String title, int position, String urlImage) {
        try {
            Stage stg = new Stage();
            Parent root = FXMLLoader.load(getClass().getResource(url));
            stg.setTitle(title);
            switch (position) {
                case 1:
                    stg.setResizable(false);
                    break;
                case 2:
                    // The style must be set before the stage is shown, which holds because show
                    // comes last.
                    stg.initStyle(StageStyle.UNDECORATED);
                    break;
                default:
                    break;
            }
            stg.setScene(new Scene(root));
            stg.getIcons().add(new Image(urlImage));
            stg.show();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Loads the view and makes it the only child of the given pane, so the previous screen is
     * dropped.
     */
    public void CallWindow(StackPane Ecran, String url) {
        try {
            Parent root = FXMLLoader.load(getClass().getResource(url));
            Ecran.getChildren().removeAll();
            Ecran.getChildren().setAll(root);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static void MakeStack(AnchorPane Ancho) {
        Ancho.setOnMousePressed((MouseEvent e) -> {
            x = e.getSceneX();
            y = e.getSceneY();
        });
        Ancho.setOnMouseDragged((MouseEvent e) -> {
            final Node node = (Node) e.getSource();
            Stage stage = (Stage) node.getScene().getWindow();
            // Example: a press at scene (40, 10) followed by a drag to screen (500, 300) puts the
            // window at (460, 290).
            stage.setX(e.getScreenX() - x);
            stage.setY(e.getScreenY() - y);
        });
    }
    /**
     * Clears each given control by setting its text or value to null; nodes of other types are
     * left alone, and an empty argument list does nothing.
     */
    public static void initFields(final Node... fields) {
        for (Node field : fields) {
            if (field instanceof TextField) {
                TextField F = (TextField) field;
                F.setText(null);
            } else if (field instanceof DatePicker) {
                DatePicker F = (DatePicker) field;
                F.setValue(null);
            } else if (field instanceof TextArea) {
                TextArea F = (TextArea) field;
                F.setText(null);
            } else if (field instanceof ComboBox) {
                ComboBox F = (ComboBox) field;
                F.setValue(null);
            } else if (field instanceof Label) {
                Label Txt = (Label) field;
                Txt.setText(null);
            } else if (field instanceof Text) {
                Text Txt = (Text) field;
                Txt.setText(null);
            } else if (field instanceof PasswordField) {
                PasswordField txt = (PasswordField) field;
                txt.setText(null);
            }
        }
    }

    /**
     * Starts a timer that rewrites the label on every rendered frame.
     */
    public static void LocalTime(Label heure) {
        try {
            /* Creating object Timer */
            final AnimationTimer tim = new AnimationTimer() {

                @Override
                public void handle(long now) {
                    try {
                        /*
                         Get current time and format him;
                         */
                        heure.setText(LocalTime.now().toString().substring(0, 8));
                    } catch (Exception e) {
                        // The failure is only printed, so the timer still runs on later frames.
                        System.out.println(e.getMessage());
                    }
                }
            };
            tim.start();
        } catch (Exception e) {
            new ClassNotFoundException(e.getMessage());
        }
    }
}
