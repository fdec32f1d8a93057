/*
 * Starts a JavaFX app that opens Main.fxml as an undecorated window. As that view's controller,
 * the class wires the injected nodes to each Callwindow helper.
 */
package example;

import CallWindow.Callwindow;
import javafx.application.Application;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

/**
 * Example caller, also the controller of Main.fxml: its window uses all five calls.
 */
public class Example extends Application {

    @FXML
    private AnchorPane root;
    @FXML
    private Label clock;
    @FXML
    private StackPane screen;
    @FXML
    private TextField name, pass;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) {
        Callwindow.Methode.call("/example/Main.fxml", "CallWindow example", 2, "/example/icon.png");
    }

    @FXML
    private void initialize() {
        // Runs after the FXML fields are injected. MakeStack lets the undecorated window be
        // dragged by root, and the clock and the embedded view are set up once.
        Callwindow.MakeStack(root);
        Callwindow.LocalTime(clock);
        Callwindow.Methode.CallWindow(screen, "/example/Part.fxml");
    }

    @FXML
    private void open() {
        Callwindow.Methode.call("/example/Part.fxml", "Second window", 1, "/example/icon.png");
    }

    @FXML
    private void clear() {
        // Only the name and pass fields are cleared.
        Callwindow.initFields(name, pass);
    }
}
