package game.sengoku.server.entity;

/**
 * サーバーとクライアントの間のメッセージ
 */
public abstract class GameMessagePayload {
}
