// Stand-in for the maker's engine (game.base), which nobody serves: a window of fixed size with a frame
// loop that updates and paints the current screen, and the mouse and keys for the sprites.
package game.base.main;

import game.base.graphic.GraphicPool;
import game.base.graphic.Texture;

import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class GameMain {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 600;

	private final GraphicPool graphicPool = new GraphicPool();
	private Scene scene;
	private Texture picture;
	private JFrame window;
	private int mouseX = -1;
	private int mouseY = -1;
	/** mouse buttons (MouseEvent.BUTTON1..3) and Esc pressed since the last frame, and in this frame */
	private final boolean[] pressed = new boolean[4];
	private final boolean[] clicked = new boolean[4];
	private boolean escapePressed;
	private boolean escape;

	public GraphicPool getGraphicPool() {
		return graphicPool;
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public int getMouseX() {
		return mouseX;
	}

	public int getMouseY() {
		return mouseY;
	}

	/**
	 * @return true in the frame after the button was pressed
	 */
	public boolean isClicked(int button) {
		return clicked[button];
	}

	public boolean isEscape() {
		return escape;
	}

	public void moveMouse(int x, int y) {
		mouseX = x;
		mouseY = y;
	}

	public void pressMouse(int button) {
		if (button < pressed.length) {
			pressed[button] = true;
		}
	}

	public void pressEscape() {
		escapePressed = true;
	}

	/**
	 * One frame: takes the input since the last frame, updates the screen and paints it.
	 */
	public void frame() {
		for (int i = 0; i < pressed.length; i++) {
			clicked[i] = pressed[i];
			pressed[i] = false;
		}
		escape = escapePressed;
		escapePressed = false;
		if (scene != null) {
			scene.update();
			picture = scene.draw();
		}
	}

	/**
	 * Ends the program, when its window is open.
	 */
	public void end() {
		if (window != null) {
			System.exit(0);
		}
	}

	/**
	 * Opens the window and runs the frame loop, 30 frames a second; closing the window ends the
	 * program.
	 */
	public void start(String title) {
		JPanel panel = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (picture != null) {
					g.drawImage(picture.getImage(), 0, 0, null);
				}
			}
		};
		panel.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				moveMouse(e.getX(), e.getY());
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				moveMouse(e.getX(), e.getY());
			}

			@Override
			public void mousePressed(MouseEvent e) {
				moveMouse(e.getX(), e.getY());
				pressMouse(e.getButton());
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);
		window = new JFrame(title);
		window.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					pressEscape();
				}
			}
		});
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.add(panel);
		window.pack();
		window.setVisible(true);
		new Timer(33, e -> {
			frame();
			panel.repaint();
		}).start();
	}
}
