/*
 * 象棋棋盘：规则、FEN、走法记录和画盘。六个页面（challenge, tuiyan, robots, setfen, qipuluru,
 * analysis）共用，本文件不调用 Android 桥，桥的调用都在各页面里。
 *
 * 棋盘数组 board[90]，下标 sq = row * 9 + col；row 0 是黑方底线（上方），row 9 是红方底线；
 * col 0 是红方左手边的 a 路。格子里是 FEN 字母（大写红，小写黑）或 ''。
 * 着法是 4 个字符的 ICCS，如 "h2e2"：列 a-i，行 0-9 从红方底线数起（rank = 9 - row）。
 */
(function (root) {
  'use strict';

  const START_FEN = 'rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w';
  const FILES = 'abcdefghi';
  const ORTHO = [[-1, 0], [1, 0], [0, -1], [0, 1]];
  const DIAG = [[-1, -1], [-1, 1], [1, -1], [1, 1]];
  const HORSE = [[-2, -1], [-2, 1], [2, -1], [2, 1], [-1, -2], [1, -2], [-1, 2], [1, 2]];

  const isRed = p => p >= 'A' && p <= 'Z';
  const sideOf = p => (p ? (isRed(p) ? 'w' : 'b') : '');
  const other = side => (side === 'w' ? 'b' : 'w');
  const onBoard = (r, c) => r >= 0 && r <= 9 && c >= 0 && c <= 8;
  const inPalace = (r, c, side) => c >= 3 && c <= 5 && (side === 'w' ? r >= 7 && r <= 9 : r >= 0 && r <= 2);

  /* ---------- FEN ---------- */

  /** 解析 FEN（可带或不带走子方，可有多余空格），返回 {board, turn}；格式不对返回 null。 */
  function parseFen(fen) {
    const parts = String(fen || '').trim().split(/\s+/);
    const rows = parts[0].split('/');
    if (rows.length !== 10) return null;
    const board = [];
    for (const row of rows) {
      let n = 0;
      for (let ch of row) {
        if (ch >= '1' && ch <= '9') {
          for (let i = 0; i < +ch; i++) board.push('');
          n += +ch;
        } else {
          ch = { h: 'n', H: 'N', e: 'b', E: 'B' }[ch] || ch;   // 也接受 WXF 的 h/e
          if (!'kabnrcpKABNRCP'.includes(ch)) return null;
          board.push(ch);
          n++;
        }
      }
      if (n !== 9) return null;
    }
    const turn = (parts[1] || 'w').toLowerCase() === 'b' ? 'b' : 'w';
    return { board, turn };
  }

  /** 棋盘数组 + 走子方 → FEN，如 "rnbakabnr/9/... w"。 */
  function toFen(board, turn) {
    const rows = [];
    for (let r = 0; r < 10; r++) {
      let s = '', empty = 0;
      for (let c = 0; c < 9; c++) {
        const p = board[r * 9 + c];
        if (!p) { empty++; continue; }
        if (empty) { s += empty; empty = 0; }
        s += p;
      }
      rows.push(empty ? s + empty : s);
    }
    return rows.join('/') + ' ' + (turn || 'w');
  }

  const toIccs = (from, to) => FILES[from % 9] + (9 - Math.floor(from / 9)) + FILES[to % 9] + (9 - Math.floor(to / 9));

  /** "h2e2" → [from, to]；格式不对返回 null。 */
  function fromIccs(m) {
    const s = /^([a-i])([0-9])([a-i])([0-9])$/.exec(String(m || '').trim().toLowerCase());
    if (!s) return null;
    return [(9 - s[2]) * 9 + FILES.indexOf(s[1]), (9 - s[4]) * 9 + FILES.indexOf(s[3])];
  }

  /* ---------- 规则 ---------- */

  /** 不管将帅安危的走法（伪合法），[from, to] 数组。 */
  function pseudoMoves(board, side) {
    const out = [];
    for (let sq = 0; sq < 90; sq++) {
      const p = board[sq];
      if (!p || sideOf(p) !== side) continue;
      const r = Math.floor(sq / 9), c = sq % 9;
      const add = (r2, c2) => {
        if (!onBoard(r2, c2)) return;
        const q = board[r2 * 9 + c2];
        if (!q || sideOf(q) !== side) out.push([sq, r2 * 9 + c2]);
      };
      switch (p.toLowerCase()) {
        case 'k':   // 将帅：宫内直走一步
          for (const [dr, dc] of ORTHO) if (inPalace(r + dr, c + dc, side)) add(r + dr, c + dc);
          break;
        case 'a':   // 士：宫内斜走一步
          for (const [dr, dc] of DIAG) if (inPalace(r + dr, c + dc, side)) add(r + dr, c + dc);
          break;
        case 'b':   // 象：走田字，塞象眼不能走，不能过河
          for (const [dr, dc] of DIAG) {
            const r2 = r + 2 * dr, c2 = c + 2 * dc;
            if (!onBoard(r2, c2) || (side === 'w' ? r2 < 5 : r2 > 4)) continue;
            if (!board[(r + dr) * 9 + c + dc]) add(r2, c2);
          }
          break;
        case 'n':   // 马：走日字，蹩马腿不能走
          for (const [dr, dc] of HORSE) {
            if (!onBoard(r + dr, c + dc)) continue;
            if (!board[(r + Math.trunc(dr / 2)) * 9 + c + Math.trunc(dc / 2)]) add(r + dr, c + dc);
          }
          break;
        case 'r':   // 车
        case 'c':   // 炮：不吃子时同车，吃子要隔一个炮架
          for (const [dr, dc] of ORTHO) {
            let screen = false;
            for (let r2 = r + dr, c2 = c + dc; onBoard(r2, c2); r2 += dr, c2 += dc) {
              const q = board[r2 * 9 + c2];
              if (p.toLowerCase() === 'r') {
                add(r2, c2);
                if (q) break;
              } else if (!screen) {
                if (q) screen = true; else add(r2, c2);
              } else if (q) {
                add(r2, c2);
                break;
              }
            }
          }
          break;
        case 'p': { // 兵卒：向前一步，过河后也可横走
          const f = side === 'w' ? -1 : 1;
          add(r + f, c);
          if (side === 'w' ? r <= 4 : r >= 5) { add(r, c - 1); add(r, c + 1); }
          break;
        }
      }
    }
    return out;
  }

  /** side 方的将帅是否被将军（将帅照面也算）。缺将帅时算不被将。 */
  function inCheck(board, side) {
    const k = board.indexOf(side === 'w' ? 'K' : 'k');
    if (k < 0) return false;
    const o = board.indexOf(side === 'w' ? 'k' : 'K');
    if (o >= 0 && o % 9 === k % 9) {
      let open = true;
      for (let s = Math.min(k, o) + 9; s < Math.max(k, o); s += 9) if (board[s]) { open = false; break; }
      if (open) return true;
    }
    return pseudoMoves(board, other(side)).some(m => m[1] === k);
  }

  /** 合法走法：走完后己方不被将、将帅不照面。 */
  function legalMoves(board, side) {
    return pseudoMoves(board, side).filter(([f, t]) => {
      const cap = board[t];
      board[t] = board[f]; board[f] = '';
      const ok = !inCheck(board, side);
      board[f] = board[t]; board[t] = cap;
      return ok;
    });
  }

  /* ---------- 一盘棋：起始局面 + 着法 ---------- */

  class Game {
    /** fen 为空表示开局局面；fen 无效时也用开局局面，并置 this.badFen = true。 */
    constructor(fen) {
      const given = String(fen || '').trim();
      let pos = given ? parseFen(given) : null;
      this.badFen = !!given && !pos;
      if (!pos) pos = parseFen(START_FEN);
      this.board = pos.board;
      this.turn = pos.turn;
      this.startFen = toFen(this.board, this.turn);
      this.moves = [];      // ICCS 着法
      this.history = [];    // 悔棋用：每步之前的棋盘
    }
    fen() { return toFen(this.board, this.turn); }
    movesString() { return this.moves.join(''); }
    legal() { return legalMoves(this.board, this.turn); }
    legalFrom(sq) { return this.legal().filter(m => m[0] === sq).map(m => m[1]); }
    /** 走一步（ICCS），不合法返回 false。 */
    move(iccs) {
      const m = fromIccs(iccs);
      if (!m || !this.legal().some(x => x[0] === m[0] && x[1] === m[1])) return false;
      this.history.push(this.board.slice());
      this.board[m[1]] = this.board[m[0]];
      this.board[m[0]] = '';
      this.turn = other(this.turn);
      this.moves.push(toIccs(m[0], m[1]));
      return true;
    }
    undo() {
      if (!this.history.length) return false;
      this.board = this.history.pop();
      this.moves.pop();
      this.turn = other(this.turn);
      return true;
    }
    lastMove() { return this.moves.length ? fromIccs(this.moves[this.moves.length - 1]) : null; }
    /** '' 对局未结束；'mate' 被将死；'stalemate' 困毙（无子可动，也算输）。 */
    status() {
      if (this.legal().length) return '';
      return inCheck(this.board, this.turn) ? 'mate' : 'stalemate';
    }
    resultText() {
      const s = this.status();
      if (!s) return '';
      return (s === 'mate' ? '绝杀，' : '困毙，') + sideName(other(this.turn)) + '胜';
    }
  }

  /* ---------- 中文记谱 ---------- */

  const NAMES = { K: '帅', A: '仕', B: '相', N: '马', R: '车', C: '炮', P: '兵', k: '将', a: '士', b: '象', n: '马', r: '车', c: '炮', p: '卒' };
  const sideName = side => (side === 'w' ? '红方' : '黑方');

  /** 某局面下一步 ICCS 着法的中文记法，如 "炮二平五"、"马８进７"、"前车进一"。 */
  function chineseMove(board, iccs) {
    const m = fromIccs(iccs);
    const p = m && board[m[0]];
    if (!p) return iccs;
    const red = isRed(p), num = red ? '一二三四五六七八九' : '１２３４５６７８９';
    const r1 = Math.floor(m[0] / 9), c1 = m[0] % 9, r2 = Math.floor(m[1] / 9), c2 = m[1] % 9;
    const file = c => num[red ? 8 - c : c];
    let head = NAMES[p] + file(c1);
    const same = [];
    for (let r = 0; r < 10; r++) if (board[r * 9 + c1] === p) same.push(r);
    if (same.length > 1) {   // 同一路有两个以上同种棋子：前、(中)、后
      const order = red ? same : same.reverse();
      const i = order.indexOf(r1);
      head = (same.length === 2 ? '前后'[i] : same.length === 3 ? '前中后'[i] : num[i]) + NAMES[p];
    }
    if (r1 === r2) return head + '平' + file(c2);
    const forward = red ? r2 < r1 : r2 > r1;
    const amount = 'abn'.includes(p.toLowerCase()) ? file(c2) : num[Math.abs(r2 - r1) - 1];
    return head + (forward ? '进' : '退') + amount;
  }

  /** 从 fen 起一串着法（数组或空格分隔）的中文记法数组；遇到不合法的着法就停。 */
  function chineseLine(fen, moves) {
    const g = new Game(fen), out = [];
    const list = Array.isArray(moves) ? moves : String(moves || '').trim().split(/\s+/);
    for (const mv of list) {
      const text = chineseMove(g.board, mv);
      if (!g.move(mv)) break;
      out.push(text);
    }
    return out;
  }

  /** 引擎分数（走子方视角，杀棋为 ±(30000-n)）的说明文字。 */
  function scoreText(score, turn) {
    const s = parseInt(score, 10);
    if (isNaN(s)) return '';
    if (Math.abs(s) >= 29000) {
      const n = 30000 - Math.abs(s);
      return sideName(s > 0 ? turn : other(turn)) + (n > 0 ? n + '步杀' : '胜');
    }
    const red = turn === 'w' ? s : -s;
    return '红方' + (red >= 0 ? '+' : '') + red + '（' + (s >= 0 ? sideName(turn) + '优 ' : sideName(other(turn)) + '优 ') + Math.abs(s) + '分）';
  }

  /* ---------- 查询参数 ---------- */

  function query(name) {
    const v = new URLSearchParams(root.location ? root.location.search : '').get(name);
    return v == null ? '' : v.trim();
  }
  /** reverse 等开关："1"、"true"、"reverse" 为真，空、"0"、"false" 为假。 */
  function queryFlag(name) {
    const v = query(name);
    return !!v && !/^(0|false|no)$/i.test(v);
  }

  /* ---------- 画盘 ---------- */

  const IMG = {};
  const views = [];
  function image(key) {
    if (!IMG[key]) {
      IMG[key] = new Image();
      IMG[key].onload = () => views.forEach(v => v.draw());
      IMG[key].src = '/res/drawable/' + key + '.png';
    }
    const img = IMG[key];
    return img.complete && img.naturalWidth ? img : null;
  }
  const pieceKey = p => (isRed(p) ? 'r' : 'b') + p.toLowerCase();

  /**
   * 棋盘视图，画在 canvas 上，宽度随页面。opts:
   *   reverse  黑方在下
   *   canMove()  返回 false 时不让点子走棋（如等电脑）
   *   onMove(iccs)  用户走了一步之后
   *   onSquare(sq)  给了它就不走棋，点哪格都交给它（摆棋用）
   */
  class BoardView {
    constructor(canvas, game, opts) {
      this.canvas = canvas;
      this.game = game;
      this.opts = opts || {};
      this.reverse = !!this.opts.reverse;
      this.selected = -1;
      views.push(this);
      canvas.addEventListener('click', e => this.click(e));
      root.addEventListener('resize', () => this.draw());
      this.draw();
    }

    /** 格子 sq 在画布上的左上角（已考虑翻转）。 */
    xy(sq, cell) {
      let r = Math.floor(sq / 9), c = sq % 9;
      if (this.reverse) { r = 9 - r; c = 8 - c; }
      return [c * cell, r * cell];
    }

    draw() {
      const cv = this.canvas, dpr = root.devicePixelRatio || 1;
      const cssW = cv.clientWidth || (cv.parentNode && cv.parentNode.clientWidth) || 360;
      const W = Math.round(cssW * dpr), H = Math.round(W * 10 / 9), cell = W / 9;
      if (cv.width !== W || cv.height !== H) { cv.width = W; cv.height = H; }
      cv.style.height = (cssW * 10 / 9) + 'px';
      const ctx = cv.getContext('2d');
      const boardImg = image('board');
      if (boardImg) {
        ctx.drawImage(boardImg, 0, 0, W, H);
      } else {   // 图片还没到：先画简单的线
        ctx.fillStyle = '#e9c987';
        ctx.fillRect(0, 0, W, H);
        ctx.strokeStyle = '#6b4a1e';
        ctx.lineWidth = Math.max(1, dpr);
        ctx.beginPath();
        for (let r = 0; r < 10; r++) { ctx.moveTo(cell / 2, (r + .5) * cell); ctx.lineTo(W - cell / 2, (r + .5) * cell); }
        for (let c = 0; c < 9; c++) { ctx.moveTo((c + .5) * cell, cell / 2); ctx.lineTo((c + .5) * cell, H - cell / 2); }
        ctx.stroke();
      }
      const board = this.game.board;
      for (let sq = 0; sq < 90; sq++) {
        const p = board[sq];
        if (!p) continue;
        const [x, y] = this.xy(sq, cell);
        const img = image(pieceKey(p));
        if (img) {
          ctx.drawImage(img, x, y, cell, cell);
        } else {
          const color = isRed(p) ? '#c00' : '#000';
          ctx.beginPath(); ctx.arc(x + cell / 2, y + cell / 2, cell * .44, 0, 7);
          ctx.fillStyle = '#f6e7c1'; ctx.fill();
          ctx.strokeStyle = ctx.fillStyle = color; ctx.stroke();
          ctx.font = (cell * .55) + 'px sans-serif';
          ctx.textAlign = 'center'; ctx.textBaseline = 'middle';
          ctx.fillText(NAMES[p], x + cell / 2, y + cell / 2);
        }
      }
      const box = (sq, color) => {
        const [x, y] = this.xy(sq, cell);
        ctx.strokeStyle = color; ctx.lineWidth = Math.max(2, cell / 18);
        ctx.strokeRect(x + 2, y + 2, cell - 4, cell - 4);
      };
      const last = this.game.lastMove && this.game.lastMove();
      if (last) { box(last[0], '#1e88e5'); box(last[1], '#1e88e5'); }
      if (this.selected >= 0) {
        box(this.selected, '#2e7d32');
        if (!this.opts.onSquare) {
          ctx.fillStyle = 'rgba(46,125,50,.8)';
          for (const t of this.game.legalFrom(this.selected)) {
            const [x, y] = this.xy(t, cell);
            ctx.beginPath(); ctx.arc(x + cell / 2, y + cell / 2, cell * .12, 0, 7); ctx.fill();
          }
        }
      }
    }

    click(e) {
      const rect = this.canvas.getBoundingClientRect();
      let c = Math.floor((e.clientX - rect.left) / rect.width * 9);
      let r = Math.floor((e.clientY - rect.top) / rect.height * 10);
      if (c < 0 || c > 8 || r < 0 || r > 9) return;
      if (this.reverse) { r = 9 - r; c = 8 - c; }
      this.tap(r * 9 + c);
    }

    /** 点了格子 sq：先点己方棋子，再点目标。 */
    tap(sq) {
      if (this.opts.onSquare) { this.opts.onSquare(sq); this.draw(); return; }
      const g = this.game;
      if (this.opts.canMove && !this.opts.canMove()) return;
      if (sideOf(g.board[sq]) === g.turn) {
        this.selected = sq === this.selected ? -1 : sq;
      } else if (this.selected >= 0) {
        const mv = toIccs(this.selected, sq);
        this.selected = -1;
        if (g.move(mv)) {
          this.draw();
          if (this.opts.onMove) this.opts.onMove(mv);
          return;
        }
      }
      this.draw();
    }
  }

  /* ---------- 小工具 ---------- */

  /** 把文字放进 id 为 id 的元素。 */
  function show(id, text) {
    const el = root.document && root.document.getElementById(id);
    if (el) el.textContent = text;
  }

  /** 着法列表文字："1. 炮二平五 马８进７ 2. ..." */
  function moveListText(game) {
    const names = chineseLine(game.startFen, game.moves);
    const black = game.startFen.endsWith(' b');
    let s = '';
    names.forEach((n, i) => {
      const k = i + (black ? 1 : 0);
      if (k % 2 === 0) s += (k / 2 + 1) + '. ';
      else if (i === 0) s += '1. … ';
      s += n + ' ';
    });
    return s.trim();
  }

  /** What a save button sends to showSaveQipuDialog: the start FEN as given and the moves. */
  function record(game, fen) {
    return { fen, moves: game.movesString(), plycount: String(game.moves.length) };
  }

  const XQ = {
    record, START_FEN, parseFen, toFen, toIccs, fromIccs, pseudoMoves, inCheck, legalMoves, other, sideOf, sideName,
    Game, chineseMove, chineseLine, scoreText, moveListText, query, queryFlag, BoardView, show, pieceKey, NAMES,
  };
  root.XQ = XQ;
  if (typeof module !== 'undefined' && module.exports) module.exports = XQ;
})(typeof window !== 'undefined' ? window : globalThis);
